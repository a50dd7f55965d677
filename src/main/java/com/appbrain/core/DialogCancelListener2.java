package com.appbrain.core;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
  final DialogHost owner;

  DialogCancelListener2(DialogHost owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Every button closes the owner with false, whichever button was pressed.
    AdViewer.close(owner, false);
  }
}
