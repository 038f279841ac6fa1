package app.velralix;

import android.content.DialogInterface;

import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment;

import kotlin.reflect.KProperty;

/**
 * Every button only closes the dialog. The clicked index is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty<Object>[] properties = PickingConfirmFragment.bindingProperties;
        // Dismissal is the listener's only effect on the dialog.
        dialogInterface.dismiss();
    }
}
