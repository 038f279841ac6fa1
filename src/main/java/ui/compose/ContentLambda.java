/*
 * Function2 used as a Compose restart callback: when invoked with a Composer and an int, it calls
 * one of three composables again with the arguments captured at construction. switching_field
 * picks the composable: 0 the item row body, 1 the filters screen, any other value the add-address
 * modal content. The three Object fields hold that composable's arguments in order, and other
 * holds the caller's changed flags.
 */
package ui.compose;

import E.o0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.address4.AddAddressModalScreenKt;
import app.address4.AddressFormViewModel;
import app.address4.AddressSaveViewModel;

import app.filters2.FiltersScreenKt;
import app.filters2.FiltersViewModel;

import it.rallenex.rallenex.data.model.Filters;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Object callback;
    public final int other;
    public final Object this_with;
    public final Object value;
    public final int switching_field;

    public ContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.switching_field = i2;
        this.value = obj;
        this.this_with = obj2;
        this.callback = obj3;
        this.other = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.switching_field) {
            case 0:
                // p1 is only checked for null through getClass(); the composable takes its flags
                // from other, not from p1.
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // other | 1 sets the lowest bit before updateChangedFlags converts the flags; for
                // example other 4 becomes 5.
                int iChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Object obj = this.value;
                o0_2 contentPadding = (o0_2) this.this_with;
                ItemRowUIState itemRowUIState = (ItemRowUIState) this.callback;
                ItemRowComposables.ItemRowBody((Modifier) obj, contentPadding, itemRowUIState, composer, iChanged);
                return Unit.INSTANCE;
            case 1:
                Composer p02 = (Composer) p0;
                ((Integer) p1).getClass();
                int iChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Object obj2 = this.value;
                Filters filters = (Filters) this.this_with;
                FiltersViewModel viewModel = (FiltersViewModel) this.callback;
                // value is cast to androidx.navigation.e_2 here, so callers building case 1 must
                // pass that type first.
                FiltersScreenKt.FiltersScreen((androidx.navigation.e_2) obj2, filters, viewModel, p02, iChanged2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                Integer number = (Integer) p1;
                // Here the int is unboxed with intValue() instead of getClass(), which likewise
                // fails on null.
                number.intValue();
                int iChanged3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.other | 1);
                Object obj3 = this.value;
                AddressSaveViewModel addressSaveViewModel = (AddressSaveViewModel) this.this_with;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.callback;
                AddAddressModalScreenKt.AddAddressModalContent((AddressFormViewModel) obj3, addressSaveViewModel, function0, composer2, iChanged3);
                return Unit.INSTANCE;
        }
    }
}
