/*
 * Restart lambda for two composables selected by kind. Kind 0 calls StoreScreenKt.StoreScreen with
 * an AlertView, an androidx.navigation.e_2 and a BottomBarNavigation. Any other kind calls
 * AvailabilityDaysKt.daysRow with a List, a Day and a Function1. Both branches derive flags from
 * the captured changed word with bit 0 set.
 */
package app.ui.compose2;

import kotlin.Unit;

import app.navigation2.BottomBarNavigation;

import app.ui.alert.AlertView;

import app.availability.days.AvailabilityDaysKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.availabilities.Day;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulContentLambda implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;
    public final int kind;

    /**
     * Kind comes last in the constructor; arg1 to arg3 are positional and must match the branch
     * that kind selects.
     */
    public StatefulContentLambda(Object arg1, Object arg2, Object arg3, int changed, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        switch (kind) {
            case 0:
                // Unboxing here only null-checks the changed argument; its value is unused.
                integer.intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StoreScreenKt.StoreScreen((AlertView) this.arg1, (androidx.navigation.e_2) this.arg2, (BottomBarNavigation) this.arg3, composer, flags);
                return Unit.INSTANCE;
            // Any nonzero kind lands here, so the captured arguments must be a List, a Day and a
            // Function1, or the casts throw ClassCastException.
            default:
                // getClass serves the same null check as intValue in the first branch.
                integer.getClass();
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AvailabilityDaysKt.daysRow((List) this.arg1, (Day) this.arg2, (Function1) this.arg3, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
