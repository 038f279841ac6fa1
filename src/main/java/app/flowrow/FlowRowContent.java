/*
 * Captures the arguments of one FlowRowWidget.Screen call so the call can be replayed as a
 * two-argument function of a Composer and changed flags.
 */
package app.flowrow;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposerUtils;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.FlowRow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlowRowContent implements Function2 {
    public final int $$changed;
    public final Function1 $onAction;
    public final FlowRow $this_Screen;
    public final Modifier $modifier;
    public final ScreenViewModel $viewModel;

    public FlowRowContent(Modifier modifier, FlowRow flowRow, ScreenViewModel viewModel, Function1 onAction, int changed) {
        this.$modifier = modifier;
        this.$this_Screen = flowRow;
        this.$viewModel = viewModel;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed argument is only checked by its cast to Integer and is otherwise
        // unused. The flags passed on come from the stored $$changed with bit 0 set, run through
        // ComposerUtils.nextChangedFlags, so each replay derives them the same way.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        FlowRowWidget.Screen(this.$modifier, this.$this_Screen, this.$viewModel, this.$onAction, composer, ComposerUtils.nextChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
