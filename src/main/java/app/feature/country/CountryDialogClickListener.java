package app.feature.country;

import Fe.G_2;

import Ze.m_2;

import android.content.DialogInterface;

import dialog.AlertInfo;

import it.rallenex.rallenex.feature.country.CountrySelectionFragment;

public final class CountryDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertInfo viewModel;

    public CountryDialogClickListener(AlertInfo alertInfo) {
        this.viewModel = alertInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        m_2<Object>[] properties = CountrySelectionFragment.bindingProperties;
        AlertInfo alertInfo = this.viewModel;
        Se.a_2<G_2> action = alertInfo.action;
        // The action is optional; with a null action the dialog still closes.
        if (action != null) {
            action.invoke();
        }
        // Dismissal comes after the action, so the action runs while the dialog is still showing.
        dialogInterface.dismiss();
    }
}
