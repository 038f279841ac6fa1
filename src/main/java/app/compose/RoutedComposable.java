/*
 * Calls one of two screens again with a stored navigation controller and the saved flags, picking
 * the screen by kind. Both branches return Unit.INSTANCE.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import app.zenviren.ZenviRenScreenKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// outputs a 2-arg Composable that forwards to two different Composables
public final class RoutedComposable implements Function2 {
    /**
     * 0 calls AvailabilityNavHost; any other value calls ZenviRenScreen.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever screen kind picks.
     */
    public final androidx.navigation.e_2 navController;
    public final int flags;

    /**
     * Arguments come as navController, flags, kind, so kind is listed last although it is stored
     * first.
     */
    public RoutedComposable(androidx.navigation.e_2 navController, int flags, int kind) {
        super();
        this.kind = kind;
        this.navController = navController;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composerParam = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                // The lowest bit of the saved flags is set before updateChangedFlags, so saved 0
                // goes in as updateChangedFlags(1). The incoming changed value is not used for
                // this.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AvailabilityScreensKt.AvailabilityNavHost(navController, composerParam, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ZenviRenScreenKt.ZenviRenScreen(navController, composerParam, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
