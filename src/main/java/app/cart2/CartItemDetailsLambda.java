package app.cart2;

import Fe.G_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CallToAction;
import it.rallenex.rallenex.data.model.CartItemBadge;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Repeats drawOrderDetailsItem with the captured arguments. The five texts, image, badges,
 * availability, elevation, badge and call to action are passed in the order they were captured.
 */
public final class CartItemDetailsLambda implements Function2 {
    public final Modifier modifier;
    public final T0.b_2 title;
    public final T0.b_2 subtitle;
    public final T0.b_2 price;
    public final T0.b_2 discountedPrice;
    public final T0.b_2 unitPrice;
    public final String imageUrl;
    public final List badges;
    /**
     * Boxed Boolean, so it may be null. It is forwarded as it is.
     */
    public final Boolean isAvailable;
    public final float elevation;
    public final CartItemBadge badge;
    public final CallToAction callToAction;
    public final Se.a_2 onClick;
    public final int changedBits;
    public final int defaultBits;

    public CartItemDetailsLambda(Modifier modifier, T0.b_2 annotatedText, T0.b_2 annotatedText2, T0.b_2 annotatedText3, T0.b_2 annotatedText4, T0.b_2 annotatedText5, String str, List list, Boolean bool, float f, CartItemBadge cartItemBadge, CallToAction callToAction, Se.a_2 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.price = annotatedText3;
        this.discountedPrice = annotatedText4;
        this.unitPrice = annotatedText5;
        this.imageUrl = str;
        this.badges = list;
        this.isAvailable = bool;
        this.elevation = f;
        this.badge = cartItemBadge;
        this.callToAction = callToAction;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // Throws NullPointerException if num is null. Its value is otherwise unused.
        num.getClass();
        int iUpdateChangedFlags = Bh.d_2.F(this.changedBits | 1);
        // Here defaultBits also goes through Bh.d_2.F, but without the forced lowest bit that
        // changedBits gets.
        int iUpdateChangedFlags2 = Bh.d_2.F(this.defaultBits);
        CallToAction callToAction = this.callToAction;
        Se.a_2 function0 = this.onClick;
        CartItemComposablesKt.drawOrderDetailsItem(this.modifier, this.title, this.subtitle, this.price, this.discountedPrice, this.unitPrice, this.imageUrl, this.badges, this.isAvailable, this.elevation, this.badge, callToAction, function0, composer2, iUpdateChangedFlags, iUpdateChangedFlags2);
        return G_2.a;
    }
}
