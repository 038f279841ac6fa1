/*
 * Restart block that calls one of three composables with three captured arguments, picked by kind.
 * Kind 0 passes them to SavingsScreen, 1 to ProductScreen and any other value to
 * EnvironmentScreens.environmentRow. Each path recomputes the flags from the captured changed
 * value and ignores the incoming flags argument.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import app.environment.EnvironmentScreens;
import app.product.ProductScreenKt;
import app.navigation2.BottomBarNavigation;
import app.ui.alert.AlertView;

import environment.Environment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the screen chosen by kind with the three captured values.
 */
public final class SkeletonSwitchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Argument order is first, second, third, changed, kind, while kind is stored first; swapping
     * changed and kind still compiles but picks the wrong screen.
     */
    public SkeletonSwitchLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // The incoming flags are only unboxed, so a non-Integer argument throws, but their value
        // is never used.
        switch (kind) {
            case 0:
                {
                    AlertView alertView = (AlertView) this.first;
                    NavController onEvent = (NavController) this.second;
                    BottomBarNavigation bottomBarNavigation = (BottomBarNavigation) this.third;
                    // Bit 0 is set before updateChangedFlags; a captured changed of 4 becomes 5
                    // here.
                    int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SavingsScreenKt.SavingsScreen(alertView, onEvent, bottomBarNavigation, composer, i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AlertView alertView0 = (AlertView) this.first;
                    NavController navController0 = (NavController) this.second;
                    BottomBarNavigation bottomBarNavigation0 = (BottomBarNavigation) this.third;
                    int i0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProductScreenKt.ProductScreen(alertView0, navController0, bottomBarNavigation0, composer, i0);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1 lands here, so first and second must be Environment and
            // third a Function1, or the casts throw.
            default:
                {
                    Environment currentEnv = (Environment) this.first;
                    Environment updatedEnv = (Environment) this.second;
                    Function1 onChanged = (Function1) this.third;
                    int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EnvironmentScreens.environmentRow(currentEnv, updatedEnv, onChanged, composer, i3);
                    return Unit.INSTANCE;
                }
        }
    }
}
