/*
 * Replays AddToCartComposablesKt.AddToCartLayout with twelve captured arguments plus two
 * change-flag words. The arguments include both the variant and the label state. Unlike the other
 * add-to-cart replays, it keeps a second flags field, changed1, which is handed to the callee
 * after the first.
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

public final class AddToCartLabelContent implements Function2 {
    public final Modifier modifier;
    public final AddToCart.Variant variant;
    public final AddToCartLabelResolver.State state;
    public final AnnotatedString quantityText;
    public final boolean enabled;
    public final AnnotatedString priceText;
    public final AddToCart.QuantityButtonsStyle buttonsStyle;
    public final AddToCartLabels labels;
    public final Function0 onAdd;
    public final Function0 onDecrease;
    public final Function0 onIncrease;
    public final Function0 onClick;
    public final int changed;
    /**
     * Second changed-flags word, passed to the callee right after the first one.
     */
    public final int changed1;

    public AddToCartLabelContent(Modifier modifier, AddToCart.Variant variant, AddToCartLabelResolver.State state, AnnotatedString quantityText, boolean enabled, AnnotatedString priceText, AddToCart.QuantityButtonsStyle buttonsStyle,
            AddToCartLabels labels, Function0 onAdd, Function0 onDecrease, Function0 onIncrease, Function0 onClick, int changed, int changed1) {
        this.modifier = modifier;
        this.variant = variant;
        this.state = state;
        this.quantityText = quantityText;
        this.enabled = enabled;
        this.priceText = priceText;
        this.buttonsStyle = buttonsStyle;
        this.labels = labels;
        this.onAdd = onAdd;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Only the first word gets bit 0 set, so a changed of 0 becomes 1 before the rewrite.
        // changed1 is rewritten without it, so a changed1 of 0 enters updateChangedFlags as 0.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int i1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        Function0 onIncrease = this.onIncrease;
        Function0 onClick = this.onClick;
        // onAdd moves from its field position before the other callbacks to the last slot after
        // onClick. All four are Function0, so their order must track the callee's parameters.
        AddToCartComposablesKt.AddToCartLayout(modifier, variant, state, quantityText, enabled, priceText, buttonsStyle, labels, onDecrease, onIncrease, onClick, this.onAdd, composer, i, i1);
        return Unit.INSTANCE;
    }
}
