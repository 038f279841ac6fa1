/*
 * Restart body for two parameterless composables, chosen by kind. Kind 0 replays
 * ThemeSpacers.spacerWidthE, and any other kind replays StoreListPlaceholder. Only the composer
 * and a forced flag word are passed.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.store.availability.StoreListPlaceholderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindDispatchContent implements Function2 {
    public final int kind;
    public final int passed;

    /**
     * The flag word comes first and the kind second, which is the reverse of the field order.
     */
    public KindDispatchContent(int changed, int kind) {
        this.kind = kind;
        this.passed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object num) {
        Composer composer = (Composer) composerObject;
        // kind selects which composable this restart lambda re-invokes
        switch (this.kind) {
            case 0:
                // The stored flag word gets its force bit set before updateChangedFlags, so the
                // spacer body runs.
                ThemeSpacers.spacerWidthE(composer, RecomposeScopeImplKt.updateChangedFlags(this.passed | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 ends up here.
                StoreListPlaceholderKt.StoreListPlaceholder(composer, RecomposeScopeImplKt.updateChangedFlags(this.passed | 1));
                return Unit.INSTANCE;
        }
    }
}
