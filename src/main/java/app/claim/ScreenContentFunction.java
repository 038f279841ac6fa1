/*
 * Replays one of two screen composables for a stored NavController. Kind 0 draws ClaimScreen and
 * every other kind draws LocaleScreen, both with the stored flags after bit 0 is set.
 */
package app.claim;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import app.debug.language.LocaleScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final int kind;
    public final NavController navController;
    public final int changed;

    /**
     * The constructor takes the kind last, after the controller and flags, although the field is
     * assigned first.
     */
    public ScreenContentFunction(NavController navController, int changed, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // With changed 0 this passes updateChangedFlags(1); the boxed int argument is read
                // and discarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClaimScreenKt.ClaimScreen(this.navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocaleScreenKt.LocaleScreen(this.navController, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
