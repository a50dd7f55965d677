/*
 * Checks the dot ticker. Layout sets the dot size and the start offset, and advance() moves the
 * text one column left. Once the text has left the screen, the offset wraps back to the start. The
 * font test checks case folding and the shared blank glyph used for spaces and unknown characters.
 * It also checks that satellite captions give one glyph per character.
 */
package com.veltavo.satellite.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import com.veltavo.satellite.Satellite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ticker.TickerFont;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TickerViewTest {
    // The start that layout gives shows the first glyph, so the text moves one column per step
    // until its last glyph has left on the left, and then starts over.
    @Test
    public void textScrollsFromTheStartAndStartsOver() {
        TickerView ticker = new TickerView(RuntimeEnvironment.getApplication(), null);
        ticker.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(27, MeasureSpec.EXACTLY));
        ticker.setTicker("Satellites", 3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 27, Bitmap.Config.ARGB_8888));
        int home = ticker.homeOffset;
        // dots of 27 / 9 = 3 px: 100 columns, the first glyph starting in the last one
        assertEquals(99, home);
        // 10 glyphs of 6 columns: the last one (5 dots wide) is gone at offset -59
        for (int i = 0; i < home + 58; i++) {
            ticker.advance();
            ticker.draw(canvas);
        }
        assertEquals(-58, ticker.scrollOffset);
        ticker.advance();
        // One step more would reach -59, so the offset goes back to the start value instead.
        ticker.draw(canvas);
        assertEquals(home, ticker.scrollOffset);
    }

    @Test
    public void glyphsForTextAndCaptions() {
        boolean[][][] glyphs = TickerFont.toGlyphs("Az 9?");
        // Lower-case z gets the same glyph as Z.
        assertArrayEquals(TickerFont.toGlyphs("A")[0], glyphs[0]);
        assertArrayEquals(TickerFont.toGlyphs("Z")[0], glyphs[1]);
        // Two cells in the first line of A's glyph differ, so that line is not blank.
        assertNotEquals(glyphs[0][0][2], glyphs[0][0][0]);
        assertSame(TickerFont.space, glyphs[2]);
        assertNotEquals(TickerFont.space, glyphs[3]);
        // '?' has no glyph of its own and falls back to the shared space.
        assertSame(TickerFont.space, glyphs[4]);
        Satellite iss = new Satellite(0.9, 1.2, 408.6, "ISS", true, 0, 10);
        // Only lengths are compared, so the exact altitude text is not pinned.
        assertEquals("ISS 408km".length(), iss.getAltitudeCaption().length);
        assertEquals("ISS, Altitude 408km, path for next 8 hours".length(), iss.getPathCaption().length);
    }
}
