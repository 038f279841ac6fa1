/*
 * Compose lambda that dispatches on kind to one of two composables and feeds it the three stored
 * objects. Kind 0 collects side effects from a Flow, and any other kind draws the delivery address
 * state. The stored objects are typed loosely, so their real types must match the kind chosen at
 * construction.
 */
package app.architecture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import deliveryaddress.DeliveryAddressScreen;
import deliveryaddress.DeliveryAddressUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class ScreenContentLambda implements Function2 {

    public final int kind;
    public final Object subject;
    public final Object owner;
    public final Function callback;
    public final int changedBits;

    public ScreenContentLambda(Object subject, Object owner, Function callback, int changedBits, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.owner = owner;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object any) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Composer changed = (Composer) composer;
                // Sets the lowest bit of the stored changed bits before updateChangedFlags. Both
                // branches do this.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                WidgetScreenKt.CollectSideEffects((Flow) this.subject, (androidx.lifecycle.v_2.b_2) this.owner, (Function1) this.callback, changed, changed2);
                return Unit.INSTANCE;
            default:
                Composer changed3 = (Composer) composer;
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Here subject must be a DeliveryAddressUiState, and owner and callback must be
                // Function0 values, or the casts throw ClassCastException.
                DeliveryAddressScreen.showAddressState((DeliveryAddressUiState) this.subject, (Function0) this.owner, (Function0) this.callback, changed3, changed4);
                return Unit.INSTANCE;
        }
    }
}
