/*
 * Single Function2 class that replays one of seven composable calls, chosen by switching_field,
 * with the stored $screen argument and $$changed flags. Each branch casts $screen to the type its
 * target takes, so the selector and the object given at construction must match or a
 * ClassCastException follows. Every branch ignores the incoming flags and passes $$changed with
 * bit 0 set through updateChangedFlags.
 */
package app.claim.thankyou;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.availability.AvailabilityModalKt;

import app.availability.AvailabilityModalState;

import app.recap.RecapScreenKt;

import cart.ui.AddShoppingListScreenKt;

import app.badges.BadgesKt;

import app.environment.EnvironmentScreens;

import app.architecture.WidgetActionsKt;

import app.architecture.ScreenViewModel;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import it.rallenex.rallenex.data.model.AddShoppingList;
import it.rallenex.rallenex.data.model.Badges;
import it.rallenex.rallenex.data.model.Recap;

import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int $$changed;
    /**
     * Held as Object; its real type depends on switching_field.
     */
    public final Object $screen;
    /**
     * 0 header text, 1 availability modal, 2 recap, 3 shopping list, 4 badges, 5 environment
     * dialog; any other value reaches observeActions.
     */
    public final int switching_field;

    /**
     * Argument order differs from the field order: the first int is $$changed and the second is
     * the selector.
     */
    public ComposableSwitchLambda(int i, int i2, Object obj) {
        this.switching_field = i2;
        this.$$changed = i;
        this.$screen = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For example selector 2 with a Recap runs RecapScreen(recap, composer,
        // updateChangedFlags($$changed | 1)); handing that same selector an AnnotatedString fails
        // at the cast.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ClaimScreenKt.HeaderText((AnnotatedString) this.$screen, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AvailabilityModalKt.AvailabilityModalScreen((AvailabilityModalState) this.$screen, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecapScreenKt.RecapScreen((Recap) this.$screen, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AddShoppingListScreenKt.AddShoppingListScreen((AddShoppingList) this.$screen, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgesKt.badgesContent((Badges) this.$screen, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                EnvironmentScreens.environmentDialog((NavController) this.$screen, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                WidgetActionsKt.observeActions((ScreenViewModel) this.$screen, composer7, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the selector at 6, which no case names, so invocation falls to the default branch and
     * observes the view model's actions.
     */
    public ComposableSwitchLambda(ScreenViewModel viewModel, int i) {
        this.switching_field = 6;
        this.$screen = viewModel;
        this.$$changed = i;
    }
}
