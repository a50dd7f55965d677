/*
 * Shows the colour picker over a bare activity, starting from opaque blue, and stores whatever its
 * callback hands on in a field. Touches on the hue strip and the saturation/brightness square, or
 * text typed into the hex field, set the colour. OK passes that colour to the callback and Cancel
 * passes nothing.
 */
package com.veltavo.satellite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import android.app.Application;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorPickerDialogTest {
    /**
     * Stays null until the callback fires, which is how the cancel test tells that nothing was
     * handed on.
     */
    private Integer chosen;
    private ColorPickerDialog picker;

    @Before
    public void showPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new ColorPickerDialog(activity, 0xff0000ff, color -> chosen = color);
        picker.show();
        // Idling the main looper lets the dialog finish showing and lay out, so its views have
        // sizes for the touch positions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(android.view.View view, float x, float y) {
        // A single down event is all the selection needs here.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
    }

    @Test
    public void hueAndSquareTouchesPickTheColourThatOkHandsOn() {
        assertTrue(picker.hueView.getMeasuredHeight() > 0);
        // the middle of the hue strip is hue 180 (cyan); the top-right of the square is full saturation and brightness
        touch(picker.hueView, 1, picker.hueView.getMeasuredHeight() / 2f);
        // Full width at y 0 selects saturation 1 and brightness 1.
        touch(picker.satBriView, picker.satBriView.getMeasuredWidth(), 0);
        // The hex is alpha, red, green, blue: ff 00 ff ff is opaque cyan, and it replaces the
        // starting blue.
        assertEquals("ff00ffff", picker.hexText.getText().toString());
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0xff00ffff), chosen);
    }

    @Test
    public void hexEntrySetsTheColourAndMalformedTextIsIgnored() {
        picker.hexText.setText("ff336699");
        assertEquals(Color.rgb(0x33, 0x66, 0x99), ColorPickerDialog.getColor(picker));
        // "zz" does not parse, so the colour from the line above is kept.
        picker.hexText.setText("zz");
        assertEquals(Color.rgb(0x33, 0x66, 0x99), ColorPickerDialog.getColor(picker));
    }

    @Test
    public void cancelHandsNothingOn() {
        picker.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chosen);
    }
}
