/*
 * Captures the arguments of a PriceLabel call so the composition can run it again. The
 * two-argument invoke unboxes the int and delegates to the typed invoke, which forwards every
 * captured value in constructor order.
 */
package app.product.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import it.rallenex.rallenex.data.model.Store;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PriceLabelLambda implements Function2 {
    public final Store.Label $label;
    public final long $container_color;
    public final Shape $shape;
    public final String $title;
    public final long $label_color;
    public final float $top_padding;
    public final int $$changed;
    /**
     * Passed through unchanged as the last argument of PriceLabel; unlike $$changed, it gets no
     * flag update.
     */
    public final int $$default;

    public PriceLabelLambda(Store.Label label, long container_color, Shape shape, String title, long label_color, float top_padding, int changed, int param) {
        this.$label = label;
        this.$container_color = container_color;
        this.$shape = shape;
        this.$title = title;
        this.$label_color = label_color;
        this.$top_padding = top_padding;
        this.$$changed = changed;
        this.$$default = param;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The captured flags are used, not the $changed parameter. Bit 0 is set before
        // updateChangedFlags, so 0 becomes 1 and 6 becomes 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ManualProductScreenKt.PriceLabel(this.$label, this.$container_color, this.$shape, this.$title, this.$label_color, this.$top_padding, $composer, changedFlags, this.$$default);
    }
}
