/*
 * A click handler for a generic dialog's confirm action. It hands the dialog's onConfirm UiAction
 * to the RootViewModel and then pops the navigation back stack.
 */
package app.feature.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import app.architecture.UiAction;

import it.rallenex.rallenex.data.model.dialog.GenericDialogData;
import it.rallenex.rallenex.feature.root.RootViewModel;

public final class GenericDialogAction implements Function0 {
    public final RootViewModel rootFeature;
    public final GenericDialogData dialogData;
    public final NavController navController;

    public GenericDialogAction(RootViewModel rootFeature, GenericDialogData dialogData, NavController navController) {
        this.rootFeature = rootFeature;
        this.dialogData = dialogData;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // The action is registered before popping, so it is handed over while the current
        // destination is still on the stack.
        UiAction confirmation = this.dialogData.getOnConfirm();
        rootFeature.register(confirmation);
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
