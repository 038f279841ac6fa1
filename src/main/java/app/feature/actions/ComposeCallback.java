/*
 * Uses one (Composer, Int) callable for two composables chosen by kind. Kind 0 shows the widget
 * dialog for a RootViewModel and a NavController, and any other kind draws a cart action button
 * for a Modifier and a CallToAction. The fields are cast per branch, so their runtime types must
 * match kind.
 */
package app.feature.actions;

import composeutil.ComposerUtils;
import lang.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.ads.WidgetDialogScreen;
import app.cart2.CartItemComposablesKt;

import it.rallenex.rallenex.data.model.CallToAction;
import it.rallenex.rallenex.feature.root.RootViewModel;

import kotlin.jvm.functions.Function2;

public final class ComposeCallback implements Function2 {
    public final Object target;
    public final int changed;
    /** Sceglie quale composable disegnare. */
    public final int kind;
    /**
     * Holds the NavController for kind 0 and the CallToAction for any other kind.
     */
    public final Object viewModel;

    public ComposeCallback(Object target, int changed, int kind, Object viewModel) {
        this.kind = kind;
        this.target = target;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (i) {
            case 0: {
                // Flags come from the stored value with bit 0 set, not from the integer passed in.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                WidgetDialogScreen.WidgetDialog((RootViewModel) this.target, (NavController) this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                CartItemComposablesKt.drawActionButton((Modifier) this.target, (CallToAction) this.viewModel, composer, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
