/*
 * Holds one captured value and a stored changed mask so a composable can be called again later
 * with a new Composer. invoke picks the target by $r8$classId: id 0 redraws StatusIcon from an
 * ActionIcon, and any other id runs applyBarStyle on a ScreenError. Both branches adjust the
 * stored mask the same way before the call and return Unit.
 */
package app.components;

import androidx.compose.runtime.Composer;

import app.architecture.ScreenError;

import app.dynamictext.ScreenEffectsKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ActionLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    /**
     * Argument order differs from field order: changed comes first but lands in f$1, and captured
     * lands in f$0.
     */
    public ActionLambda(int changed, int classId, Object captured) {
        this.$r8$classId = classId;
        this.f$0 = captured;
        this.f$1 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (classId) {
            case 0: {
                // Only dereferences the boxed Integer, so a null second argument throws
                // NullPointerException before anything is drawn; its value is not used.
                changedValue.getClass();
                // OR-ing in 1 sets the lowest bit of the stored mask before updateChangedFlags;
                // for example, a stored 0 becomes 1 and a stored 4 becomes 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1);
                SelmeNixUi.StatusIcon((ActionIcon) this.f$0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for every id except 0, so a wrong id with an ActionIcon captured fails here
            // with ClassCastException.
            default: {
                changedValue.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1);
                ScreenEffectsKt.applyBarStyle((ScreenError) this.f$0, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
