/*
 * Re-calls one of three parameterless composables chosen by kind: 0 ThemeSpacers.spacerHeightF, 1
 * AppUtils.SecondViewModelContent, any other value AppUtils.ViewModelContent. The composer comes
 * from the first argument. The second is read and dropped, so the flags always derive from the
 * captured changed value.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bridge2.AppUtils;

public final class StatelessComposeLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Arguments are changed then kind, the reverse of the field declaration order.
     */
    public StatelessComposeLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // ORing 1 into changed before updateChangedFlags sets bit 0 of the flags each
                // branch passes on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ThemeSpacers.spacerHeightF(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppUtils.SecondViewModelContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AppUtils.ViewModelContent(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
