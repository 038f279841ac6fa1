/*
 * Dispatches a Compose invocation to one of four composables by the stored kind, handing each the
 * stored payload, the Composer and the changed mask with bit 0 set. Each branch returns Unit.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.AvailabilityScreensKt;
import app.orders.OrderCardKt;
import profile.page.PersonalAreaScreens;

import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.OrderCard;

import kotlin.jvm.functions.Function2;

/**
 * Calls one of several composables, selected by {@code kind}, with the captured
 * argument and the captured changed flags.
 */
public final class HeaderCardLambda implements Function2 {
    /**
     * Selects the branch in invoke; every value above 2 behaves like 3.
     */
    public final int kind;
    public final Object payload;
    public final int changed;

    /**
     * The parameter order is changed, kind, payload, which differs from the field order.
     */
    public HeaderCardLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kind 0 expects a Modifier, 1 a String, 2 an OrderCard and every other value a Header;
        // for example, kind 7 with a String payload fails the Header cast.
        switch (this.kind) {
            case 0: {
                ShimmerPlaceholdersKt.SkeletonList((Modifier) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                AvailabilityScreensKt.Title((String) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                OrderCardKt.OrderCardItem((OrderCard) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                PersonalAreaScreens.HeaderSection((Header) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
