package app.zenviren;

import app.functions.Function0;
import app.lang.Unit;

import androidx.navigation.e_2;

public final class NavigateUpAction implements Function0 {

    public final int mode;
    public final e_2 navController;

    /**
     * The int is stored as mode, but every mode does the same thing.
     */
    public NavigateUpAction(e_2 navController, int unused) {
        this.mode = unused;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Each branch calls q() and returns Unit, so mode never changes the result.
        switch (mode) {
            case 0:
                navController.q();
                return Unit.INSTANCE;

            case 1:
                navController.q();
                return Unit.INSTANCE;

            default:
                navController.q();
                return Unit.INSTANCE;
        }
    }

}
