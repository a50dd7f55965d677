/*
 * Wraps a ready-made AlertDialog in a fragment and shows it through the fragment manager. It
 * checks that cancelling the dialog reaches the given listener with that same dialog, and that a
 * null dialog is refused when the fragment is created.
 */
package dialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogWrapperFragmentTest {
    @Test
    public void showsTheGivenDialogAndForwardsCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog alert = new AlertDialog.Builder(activity).setMessage("Play services missing").create();
        // A one-element array lets the lambda record which dialog was cancelled.
        DialogInterface[] cancelled = new DialogInterface[1];
        DialogWrapperFragment.newInstance(alert, d -> cancelled[0] = d)
                .show(activity.getSupportFragmentManager(), "error");
        // The show transaction runs on the main looper, so the looper must be idled before the
        // dialog is up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.isShowing());

        alert.cancel();
        // Idling again delivers the cancel callback before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(alert, cancelled[0]);
        assertThrows(NullPointerException.class, () -> DialogWrapperFragment.newInstance(null, null));
    }
}
