/*
 * Restart lambda that calls one of three screen composables again, chosen by caseIndex, each with
 * the navigation controller it captured. The Compose runtime calls invoke with the Composer when
 * this scope must recompose. Every branch ORs the captured change flags with 1 and passes them
 * through updateChangedFlags before the call. The Integer the runtime passes in is unboxed and not
 * used.
 */
package app.cart.replacement;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.availability.AvailabilityModalKt;
import app.registration.RegistrationFormComposables;

public final class CartComposableSwitch implements Function2 {
    public final int caseIndex;
    public final androidx.navigation.NavController backStackEntry;
    public final int changedFlags;

    /**
     * Mind the argument order: the second int holds the change flags and the third picks the
     * screen, which is the reverse of the field order.
     */
    public CartComposableSwitch(androidx.navigation.NavController backStackEntry, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.backStackEntry = backStackEntry;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 gives ReplacementScreen and 1 gives AvailabilityHost. Any other value, including a
        // negative or out-of-range index, falls to RegistrationFormScreen instead of failing.
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProductReplacementScreenHost.ReplacementScreen(this.backStackEntry, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AvailabilityModalKt.AvailabilityHost(this.backStackEntry, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RegistrationFormComposables.RegistrationFormScreen(this.backStackEntry, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
