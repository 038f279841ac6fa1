/*
 * Re-calls one of three parameterless composables, picked by kind: 0 draws
 * ThemeSpacers.spacerHeightG, 1 StoreHeaderKt.HeaderDivider, any other value
 * ComposerSetter.update. The composer comes from the first argument, and the flags come from the
 * captured changed value, not from the second argument.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.storeheader.StoreHeaderKt;
import widgets.ComposerSetter;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Parameters arrive as changed then kind, the reverse of the field order, so swapping them at
     * a call site picks the wrong composable.
     */
    public ComposeLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Bit 0 is ORed into the captured flags before updateChangedFlags, the same step
                // each branch takes before its call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ThemeSpacers.spacerHeightG(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                StoreHeaderKt.HeaderDivider(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposerSetter.update(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
