/*
 * Replays AddToCartComposablesKt.AddToCart with a captured item, modifier, enabled flag, nullable
 * collapsible flag, weight callback and two int masks.
 */
package addtocart;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.AddToCart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddToCartContent implements Function2 {
    public final AddToCart item;
    public final Modifier modifier;
    public final boolean enabled;
    public final Boolean collapsible;
    public final Function1 onWeightChange;
    public final int changed;
    /**
     * This default-argument mask is passed through unchanged; unlike changed, it is not rewritten
     * by updateChangedFlags.
     */
    public final int defaults;

    public AddToCartContent(AddToCart item, Modifier modifier, boolean enabled, Boolean collapsible, Function1 onWeightChange, int changed, int defaults) {
        this.item = item;
        this.modifier = modifier;
        this.enabled = enabled;
        this.collapsible = collapsible;
        this.onWeightChange = onWeightChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onWeightChange = this.onWeightChange;
        int defaults = this.defaults;
        // The Composer and rewritten changed flags sit between onWeightChange and defaults, so the
        // callee takes changed before defaults. collapsible stays a boxed Boolean and can be null.
        AddToCartComposablesKt.AddToCart(item, modifier, this.enabled, collapsible, onWeightChange, composer, i, defaults);
        return Unit.INSTANCE;
    }
}
