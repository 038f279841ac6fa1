/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and changed flags.
 */
package app.flowrow;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposerUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import section.SectionState;
import section.SectionWidget;

public final class SwitchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function0 $onDone;
    public final Function1 $callback;
    public final int $$changed;

    /**
     * first and second are untyped so that one class can serve both calls. For kind 0 they must be
     * a Modifier and a FlowRowWidgetUIState; for any other kind, a SectionState and a Function2.
     * Otherwise the casts in invoke throw ClassCastException.
     */
    public SwitchLambda(Object first, Object second, Function0 onDone, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.$onDone = onDone;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind 0 recomposes the flow row content, any other kind the section
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored $$changed with bit 0 set is run through
                // ComposerUtils.nextChangedFlags. The incoming changedArg is only checked by its
                // cast and does not affect the flags passed on.
                FlowRowWidget.Content((Modifier) this.first, (FlowRowWidgetUIState) this.second, this.$onDone, this.$callback, composer, ComposerUtils.nextChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SectionWidget.Section((SectionState) this.first, (Function2) this.second, this.$onDone, this.$callback, composer, ComposerUtils.nextChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
