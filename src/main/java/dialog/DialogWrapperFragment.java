/*
 * Lets a fragment manager show an AlertDialog inside a DialogFragment, and sends cancel events to
 * an optional listener. newInstance stores the dialog and the listener on a new fragment.
 * onCreateDialog later returns that dialog, and onCancel passes the event on to the listener.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public final class DialogWrapperFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Placeholder that onCreateDialog builds only when no dialog was supplied; later calls reuse
     * it.
     */
    private AlertDialog alertDialog;

    public static DialogWrapperFragment newInstance(AlertDialog alertDialog, DialogInterface.OnCancelListener cancelListener) {
        DialogWrapperFragment fragment = new DialogWrapperFragment();
        if (alertDialog == null) {
            throw new NullPointerException("Cannot display null dialog");
        }
        // Removes the listeners already on the dialog so earlier callbacks do not run, and cancel
        // reaches callers only through this fragment's onCancel.
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        fragment.dialog = alertDialog;
        // A null listener leaves the field null, so onCancel then does nothing.
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    /**
     * Returns the supplied dialog. Without one, it builds a single empty AlertDialog once, which
     * needs a non-null context from getContext().
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = dialog;
        if (result == null) {
            // The fragment does not show the placeholder as a dialog.
            setShowsDialog(false);
            if (alertDialog == null) {
                Context context = getContext();
                Preconditions.checkNotNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            result = alertDialog;
        }
        return result;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = cancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
