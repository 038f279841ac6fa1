/*
 * Function2 adapter that recomposes one of two previews, chosen by the variant captured at
 * construction.
 */
package app.product.compose;

import app.compose.preview.ComposablePreview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    // Selects which preview this instance recomposes.
    public final int variant;
    public final int $$changed;

    public PreviewLambda(int changed, int variant) {
        this.variant = variant;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast throws ClassCastException.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int it) {
        int variant = this.variant;
        // Variant 0 recomposes ManualProductScreenPreview; any other value, such as 1 or -1,
        // recomposes ComposablePreview.Preview. Both calls receive the captured $$changed with its
        // lowest bit set (4 becomes 5), passed through updateChangedFlags.
        switch (variant) {
            case 0:
                ManualProductScreenPreviewKt.ManualProductScreenPreview($composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                ComposablePreview.Preview($composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
