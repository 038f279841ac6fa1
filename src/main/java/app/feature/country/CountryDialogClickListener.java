/*
 * Dialog button handler that runs the optional action held by its AlertInfo and then dismisses the
 * dialog, whatever button index arrives in which.
 */
package app.feature.country;

import android.content.DialogInterface;

public final class CountryDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertInfo viewModel;

    public CountryDialogClickListener(AlertInfo alertInfo) {
        this.viewModel = alertInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlertInfo alertInfo = this.viewModel;
        kotlin.jvm.functions.Function0<kotlin.Unit> action = alertInfo.action;
        // A null action is allowed; dismiss still runs afterwards, so the tap closes the dialog
        // unless the action throws.
        if (action != null) {
            action.invoke();
        }
        dialogInterface.dismiss();
    }
}
