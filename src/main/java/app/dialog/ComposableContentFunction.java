/*
 * Calls one of three ViewProperty composables again from a restart lambda, chosen by the variant
 * fixed at construction: 0 for Content, 1 for Header and any other value for Footer. None of them
 * takes any argument besides the composer and the changed flags saved at construction.
 */
package app.dialog;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import unnamed.ViewProperty;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

// Lambdas of the ViewProperty Content, Header and Footer composables
public final class ComposableContentFunction implements Function2 {
    public final int variant;
    public final int changed;

    public ComposableContentFunction(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flag value is ignored. Each branch replays the stored changed value with
        // bit 0 set.
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ViewProperty.Content(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ViewProperty.Header(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1, negative values included, falls through to Footer.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ViewProperty.Footer(composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
