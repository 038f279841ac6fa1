/*
 * Dismisses the dialog whichever button is pressed; the button index is ignored.
 */
package app.velralix;

import android.content.DialogInterface;



public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
