/*
 * Renders the flow row screen. It reads the current FlowRowWidgetUIState from ScreenViewModel and
 * remembers an action function bound to that view model. It then passes both, with the modifier
 * and onAction, to FlowRowWidget.Content.
 */
package app.flowrow;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.architecture.UiAction;

import reflection.ActionFunction;

public final class ScreenContent implements Function2 {
    public final ScreenViewModel viewModel;
    public final Function1<UiAction, Unit> $onAction;
    public final Modifier $modifier;

    public ScreenContent(Modifier modifier, ScreenViewModel screenViewModel, Function1<? super UiAction, Unit> onAction) {
        this.$modifier = modifier;
        this.viewModel = screenViewModel;
        this.$onAction = (Function1<UiAction, Unit>) onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body runs unless the low two bits of the changed flags equal 2 and composer.getSkipping()
        // returns true. In that case only composer.skipToGroupEnd() is called.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ScreenViewModel screenViewModel = this.viewModel;
            // uiState is read each time this body runs, so Content receives the value that is
            // current at that composition.
            FlowRowWidgetUIState uiState = (FlowRowWidgetUIState) screenViewModel.uiState.getValue();
            // A FlowRowActionFunction is built only when changedInstance reports a different view
            // model, or when the remembered slot still holds Composer.a_2.a. Otherwise the
            // instance stored by updateRememberedValue is reused across runs. The replace group
            // keeps this remembered slot in a fixed position.
            composer.startReplaceGroup(-111471297);
            boolean changed = composer.changedInstance(screenViewModel);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.a_2.a) {
                remembered = new FlowRowActionFunction(screenViewModel);
                composer.updateRememberedValue(remembered);
            }
            // The remembered value is cast to ActionFunction and then handed on as the Function0
            // argument of Content.
            ActionFunction actionFunction = (ActionFunction) remembered;
            composer.endReplaceGroup();
            FlowRowWidget.Content(this.$modifier, uiState, (Function0) actionFunction, this.$onAction, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
