/*
 * Recomposition callback that re-runs ConfirmAddressContent with the Composer it receives. It
 * passes the text, selected-address state, click and dismiss callbacks and content description
 * captured at construction.
 */
package app.address.confirm;

import androidx.compose.runtime.Composer;

import app.model.address.SelectedAddress;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    public final String contentDescription;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final SelectedAddress state;
    public final String text;
    public final int changedFlags;

    public ComposeCallLambda(String text, SelectedAddress state, Function0 onClick, String contentDescription, Function0 onDismiss, int changedFlags) {
        this.text = text;
        this.state = state;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags, so a stored 6 goes in
        // as 7 and a stored 7 stays 7.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ConfirmAddressComposablesKt.ConfirmAddressContent(this.text, this.state, this.onClick, this.contentDescription, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
