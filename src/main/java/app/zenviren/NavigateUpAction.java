/*
 * A Function0 that pops the NavController's back stack when invoked and returns Unit; each mode
 * value, including any not listed, does the same.
 */
package app.zenviren;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.navigation.NavController;

public final class NavigateUpAction implements Function0 {

    public final int mode;
    public final NavController navController;

    public NavigateUpAction(NavController navController, int unused) {
        // The constructor argument named unused is kept as mode, though every branch of invoke
        // acts alike.
        this.mode = unused;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                navController.popBackStack();
                return Unit.INSTANCE;

            case 1:
                navController.popBackStack();
                return Unit.INSTANCE;

            default:
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }

}
