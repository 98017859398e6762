/*
 * Closes the clicked dialog in one of two ways, chosen by the option given to the constructor, so
 * one class can serve several buttons.
 */
package app.listeners3;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

  public final int option;

  public DialogDismissListener2(int option) {
    this.option = option;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Options 0 and 3 dismiss. Every other value cancels, which also runs any cancel listener.
    switch (option) {
      case 0:
        dialog.dismiss();
        return;
      case 1:
        dialog.cancel();
        return;
      case 2:
        dialog.cancel();
        return;
      case 3:
        dialog.dismiss();
        return;
      default:
        dialog.cancel();
    }
  }
}
