/*
 * Composes AddToCartComposablesKt.AddToCart for a captured item without a modifier, unless the
 * flags and composer allow the group to be skipped.
 */
package addtocart;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.AddToCart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeightSelectorContent implements Function2 {
    public final AddToCart item;
    public final boolean enabled;
    public final Boolean collapsible;
    public final Function1<Double, Unit> onWeightChange;

    public WeightSelectorContent(AddToCart item, boolean enabled, Boolean collapsible, Function1<? super Double, Unit> onWeightChange) {
        this.item = item;
        this.enabled = enabled;
        this.collapsible = collapsible;
        this.onWeightChange = (Function1<Double, Unit>) onWeightChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // Skipping needs the low two flag bits to equal 2 and a skipping composer. For example,
        // flags 6 gives 6 & 3 = 2 and may skip, while flags 3 gives 3 and always composes.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Boolean collapsible = this.collapsible;
            Function1<Double, Unit> onWeightChange = this.onWeightChange;
            // Modifier is passed as null with defaults 2, which sets only bit 1, the slot of the
            // second parameter, so the callee uses its default modifier. changed 0 passes no
            // change information.
            AddToCartComposablesKt.AddToCart(item, null, enabled, collapsible, onWeightChange, composer, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
