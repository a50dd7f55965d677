/*
 * Dialog click listener that closes the stored DialogHost through AdViewer.close with false,
 * whichever button was pressed.
 */
package com.appbrain.core;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final DialogHost dialog;

  CancelClickListener(DialogHost dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

    AdViewer.close(this.dialog, false);
  }
}
