/*
 * Replays FiltersComposablesKt.FiltersContent with a captured modifier, FiltersViewModel, click
 * callback and change flags.
 */
package app.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final Modifier modifier;
    /**
     * The same view model instance is handed to FiltersContent every time invoke runs.
     */
    public final FiltersViewModel state;
    public final Function0 onClick;
    public final int changed;

    public SectionContent(Modifier modifier, FiltersViewModel state, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FiltersViewModel state = this.state;
        Function0 onClick = this.onClick;
        // The callee gets the captured flags with bit 0 set, so 0 becomes 1 before
        // updateChangedFlags.
        FiltersComposablesKt.FiltersContent(modifier, state, onClick, composer, i);
        return Unit.INSTANCE;
    }
}
