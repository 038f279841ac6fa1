/*
 * Re-calls one of three parameterless composables chosen by kind: 0 ThemeSpacers.spacerWidthD, 1
 * HubPlaceholders.tabsPlaceholder, any other value CheckedChangeBinding.bind. The flags passed on
 * derive from the captured changed value with bit 0 set; the second argument is read and ignored.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import binding.CheckedChangeBinding;
import kotlin.Unit;
import app.hub.HubPlaceholders;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchComposeLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * changed comes before kind in the argument list, unlike the field order.
     */
    public SwitchComposeLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ThemeSpacers.spacerWidthD(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HubPlaceholders.tabsPlaceholder(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Unlike the other branches, this default branch computes the flags inline, with the same
        // result.
        CheckedChangeBinding.bind(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
