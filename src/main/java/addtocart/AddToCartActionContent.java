/*
 * Replays AddToCartComposablesKt.CompactAddOrQuantity when invoked with a Composer. The arguments
 * are the modifier, label state, quantity text, button style, labels, three callbacks and change
 * flags, all captured in final fields at construction. Each invoke hands the callee the same
 * captured values and returns Unit.
 */
package addtocart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.AddToCart;
import it.rallenex.rallenex.data.model.AddToCartLabels;

import kotlin.jvm.functions.Function2;

public final class AddToCartActionContent implements Function2 {
    public final Modifier modifier;
    public final AddToCartLabelResolver.State state;
    public final AnnotatedString quantityText;
    public final AddToCart.QuantityButtonsStyle buttonsStyle;
    public final AddToCartLabels labels;
    public final Function0 onAdd;
    public final Function0 onDecrease;
    public final Function0 onIncrease;
    public final int changed;

    public AddToCartActionContent(Modifier modifier, AddToCartLabelResolver.State state, AnnotatedString quantityText, AddToCart.QuantityButtonsStyle buttonsStyle, AddToCartLabels labels, Function0 onAdd, Function0 onDecrease, Function0 onIncrease,
            int changed) {
        this.modifier = modifier;
        this.state = state;
        this.quantityText = quantityText;
        this.buttonsStyle = buttonsStyle;
        this.labels = labels;
        this.onAdd = onAdd;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 0 is set on the captured flags before updateChangedFlags rewrites them, so a
        // captured 0 enters as 1. The incoming flags argument is only cast to Integer, which
        // throws on null or a non-Integer, and does not affect the result.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDecrease = this.onDecrease;
        Function0 onIncrease = this.onIncrease;
        // The callee takes onDecrease and onIncrease before onAdd, unlike the field order. All
        // three are Function0, so a swap would still compile but wire the wrong tap.
        AddToCartComposablesKt.CompactAddOrQuantity(modifier, state, this.quantityText, buttonsStyle, labels, onDecrease, onIncrease, onAdd, composer, i);
        return Unit.INSTANCE;
    }
}
