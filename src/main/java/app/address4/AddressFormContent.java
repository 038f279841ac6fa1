/*
 * Holds the arguments for AddAddressFormContent and, when invoked with a Composer, calls it again
 * with those same arguments and returns Unit, so the form can be drawn again from a stored object.
 */
package app.address4;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AddressFormContent implements Function2 {
    public final AddressFormViewModel viewModel;
    public final AddressSaveViewModel formState;
    public final androidx.compose.ui.text.AnnotatedString textStyle;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changedFlags;

    public AddressFormContent(AddressFormViewModel viewModel, AddressSaveViewModel formState, androidx.compose.ui.text.AnnotatedString textStyle, kotlin.jvm.functions.Function0 callback, int changedFlags) {
        this.viewModel = viewModel;
        this.formState = formState;
        this.textStyle = textStyle;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // ORs bit 0 into the stored flags before normalising them, e.g. a stored 4 becomes 5
        // first; the Integer argument is only unboxed and never used, so a non-Integer there
        // throws ClassCastException.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AddAddressModalScreenKt.AddAddressFormContent(this.viewModel, this.formState, this.textStyle, this.callback, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
