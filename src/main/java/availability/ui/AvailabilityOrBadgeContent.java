/*
 * Replays one of two composable calls, chosen by kind. Kind 0 passes target as an Availability and
 * data as a Function1 to AvailabilityWidget. Any other kind passes target as a Modifier and data
 * as a CartItemBadge to drawBadge. Both branches set bit 1 on the stored flags and normalise them
 * with updateChangedFlags before the call.
 */
package availability.ui;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.cart2.CartItemComposablesKt;

import it.rallenex.rallenex.data.model.Availability;
import it.rallenex.rallenex.data.model.CartItemBadge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvailabilityOrBadgeContent implements Function2 {
    public final int kind;
    public final Object target;
    public final Object data;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: target, changedFlags, kind, then data.
     */
    public AvailabilityOrBadgeContent(Object target, int changedFlags, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        switch(kind) {
            case 0: {
                // Only requires p2 to be non-null. Unboxing null throws NullPointerException, and
                // so does getClass in the other branch.
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Availability availability = (Availability) this.target;
                Function1 onChange = (Function1) this.data;
                AvailabilityWidgetKt.AvailabilityWidget(availability, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CartItemBadge cartItemBadge = (CartItemBadge) this.data;
                CartItemComposablesKt.drawBadge((Modifier) this.target, cartItemBadge, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
