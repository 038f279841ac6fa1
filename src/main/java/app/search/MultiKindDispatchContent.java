/*
 * Restart body for three parameterless composables, chosen by kind: 0 is spacerHeightD, 1 is
 * defaultSpacer and anything else is fillWidth. Each gets only the composer and the stored flag
 * word with its force bit set.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.modifier.ModifierUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiKindDispatchContent implements Function2 {
    public final int kind;
    public final int passed;

    /**
     * The flag word comes first and the kind second.
     */
    public MultiKindDispatchContent(int changed, int kind) {
        this.kind = kind;
        this.passed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object num) {
        Composer composer = (Composer) composerObject;
        // kind selects which composable this restart lambda re-invokes
        switch (this.kind) {
            case 0:
                ThemeSpacers.spacerHeightD(composer, RecomposeScopeImplKt.updateChangedFlags(this.passed | 1));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 goes to ModifierUtils rather than ThemeSpacers.
                ModifierUtils.defaultSpacer(composer, RecomposeScopeImplKt.updateChangedFlags(this.passed | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 or 1, including negative ones, ends up at fillWidth.
                ModifierUtils.fillWidth(composer, RecomposeScopeImplKt.updateChangedFlags(this.passed | 1));
                return Unit.INSTANCE;
        }
    }
}
