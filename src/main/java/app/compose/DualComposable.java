/*
 * Calls one of two composables again, each taking two stored arguments plus the composer. The
 * saved flags are passed on with their lowest bit set, through updateChangedFlags. Kind 0 shows
 * AvailabilityContent for a view model and its loaded content, and any other kind shows the about
 * screen.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import app.about.AboutScreenKt;
import app.navigation2.BottomBarNavigation;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Restart lambda; kind selects which two-argument composable is called again.
public final class DualComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Parameter order is first, flags, kind, second. first and second must match the types the
     * chosen branch casts them to, or invoke throws ClassCastException.
     */
    public DualComposable(Object first, int flags, int kind, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composerParam = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AvailabilityScreensKt.AvailabilityContent(
                        (StoreTabsViewModel) first,
                        (LoadState.Content) second, composerParam, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AboutScreenKt.AboutScreen((androidx.navigation.e_2) first, (BottomBarNavigation) second, composerParam, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
