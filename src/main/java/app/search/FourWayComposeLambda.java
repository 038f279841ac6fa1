/*
 * Re-calls one of four parameterless composables chosen by kind: 0 ThemeSpacers.spacerHeightE, 1
 * AvailabilityScreensKt.LoadingIndicator, 2 AutocompleteComposablesKt.AutocompleteScreen, any
 * other value ScreenComposables.content. Each branch takes the composer from the first argument
 * and reads and discards the second. As a result, the flags handed on always derive from the
 * captured changed value.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import address.autocomplete.AutocompleteComposablesKt;
import app.compose.AvailabilityScreensKt;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import screens.ScreenComposables;

public final class FourWayComposeLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Takes changed before kind; swapping them when constructing selects the wrong composable.
     */
    public FourWayComposeLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Bit 0 is ORed in before updateChangedFlags in every branch, so a captured
                // changed of 0 still passes 1 into it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ThemeSpacers.spacerHeightE(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AvailabilityScreensKt.LoadingIndicator(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AutocompleteComposablesKt.AutocompleteScreen(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ScreenComposables.content(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
