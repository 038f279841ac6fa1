/*
 * Replays AddToCartComposablesKt.ExpandedQuantityRow with values fixed at construction. These are
 * the modifier, quantity and price texts, enabled flag, button style, labels, three callbacks and
 * change flags. invoke ignores the value of its flags argument, derives new flags from the
 * captured ones and returns Unit.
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

public final class AddToCartButtonContent implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString quantityText;
    public final boolean enabled;
    public final AnnotatedString priceText;
    public final AddToCart.QuantityButtonsStyle buttonsStyle;
    public final AddToCartLabels labels;
    public final Function0 onDecrease;
    public final Function0 onIncrease;
    public final Function0 onClick;
    public final int changed;

    public AddToCartButtonContent(Modifier modifier, AnnotatedString quantityText, boolean enabled, AnnotatedString priceText, AddToCart.QuantityButtonsStyle buttonsStyle, AddToCartLabels labels, Function0 onDecrease, Function0 onIncrease,
            Function0 onClick, int changed) {
        this.modifier = modifier;
        this.quantityText = quantityText;
        this.enabled = enabled;
        this.priceText = priceText;
        this.buttonsStyle = buttonsStyle;
        this.labels = labels;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // A captured value of 0 becomes 1 before updateChangedFlags. A null or non-Integer flags
        // argument fails the cast above before this runs.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onIncrease = this.onIncrease;
        Function0 onClick = this.onClick;
        // Argument order is quantityText, enabled, priceText, then onDecrease, onIncrease,
        // onClick. The two AnnotatedString slots and three Function0 slots must stay in the
        // callee's order, because swapping them still compiles.
        AddToCartComposablesKt.ExpandedQuantityRow(modifier, quantityText, this.enabled, priceText, buttonsStyle, labels, onDecrease, onIncrease, onClick, composer, i);
        return Unit.INSTANCE;
    }
}
