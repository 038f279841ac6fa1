/*
 * Calls one of six composables again with a stored value when Compose invokes it with a composer.
 * Each branch passes on the saved flags, with their lowest bit set, through updateChangedFlags.
 * Kind 0 shows ScreenForState for a StoreTabsViewModel, 1 an InfoBox text, 2 a modal host for a
 * navigation controller, 3 a delivery address and 4 a divider. Any other kind shows a section's
 * content, and every branch returns Unit.INSTANCE.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import app.modal.ModalScreenHost;
import app.product.compose.StoreWidgetKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import deliveryaddress.DeliveryAddressScreen;

import section.SectionContentKt;
import section.SectionState;

import ui.divider.DividerComposables;

import it.rallenex.rallenex.data.model.DeliveryAddress;
import it.rallenex.rallenex.data.model.Divider;
import it.rallenex.rallenex.data.model.InfoBox;

import kotlin.jvm.functions.Function2;

// Restart lambda; kind selects which composable is called again with the value.
public final class DispatchComposable implements Function2 {
    public final int kind;
    /**
     * The value must have the type that kind's branch casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object value;
    public final int flags;

    /**
     * Arguments arrive as flags, kind, value, which is not the order the fields are declared in,
     * so callers must keep to this order.
     */
    public DispatchComposable(int flags, int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composerParam = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                // For example, saved flags of 6 become 6 | 1 = 7 before updateChangedFlags runs.
                // The incoming changed value plays no part, and every branch does the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AvailabilityScreensKt.ScreenForState((StoreTabsViewModel) value, composerParam, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                StoreWidgetKt.InfoBoxText((InfoBox) value, composerParam, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ModalScreenHost.show((androidx.navigation.e_2) value, composerParam, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DeliveryAddressScreen.showDeliveryAddress((DeliveryAddress) value, composerParam, updatedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DividerComposables.Divider((Divider) value, composerParam, updatedFlags5);
                return Unit.INSTANCE;
            default:
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SectionContentKt.SectionContent((SectionState) value, composerParam, updatedFlags6);
                return Unit.INSTANCE;
        }
    }
}
