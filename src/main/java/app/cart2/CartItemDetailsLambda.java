/*
 * Stores the arguments for CartItemComposablesKt.drawOrderDetailsItem so that Compose can invoke
 * this object again and draw an order-details row. The object holds a Modifier, five
 * AnnotatedString texts, an image URL, badges, an availability flag, an elevation, a single badge,
 * a call to action, a click callback and two int flag words. On each invoke it casts the Composer,
 * null-checks the second argument, rebuilds both flag words and forwards every field by position.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CallToAction;
import it.rallenex.rallenex.data.model.CartItemBadge;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CartItemDetailsLambda implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.text.AnnotatedString title;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final androidx.compose.ui.text.AnnotatedString price;
    public final androidx.compose.ui.text.AnnotatedString discountedPrice;
    public final androidx.compose.ui.text.AnnotatedString unitPrice;
    public final String imageUrl;
    public final List badges;
    public final Boolean isAvailable;
    /**
     * A plain float passed through unchanged. No unit conversion happens here.
     */
    public final float elevation;
    public final CartItemBadge badge;
    public final CallToAction callToAction;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Bit 0 is forced on when this word is rebuilt, so the row is drawn again rather than skipped.
     */
    public final int changedBits;
    /**
     * Treated as a second changed word. It goes through updateChangedFlags without the force bit.
     */
    public final int defaultBits;

    public CartItemDetailsLambda(Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, androidx.compose.ui.text.AnnotatedString annotatedText2, androidx.compose.ui.text.AnnotatedString annotatedText3, androidx.compose.ui.text.AnnotatedString annotatedText4, androidx.compose.ui.text.AnnotatedString annotatedText5, String str, List list, Boolean bool, float f, CartItemBadge cartItemBadge, CallToAction callToAction, kotlin.jvm.functions.Function0 function0, int i, int i2) {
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
        num.getClass();
        // Setting bit 0 before updateChangedFlags forces the callee to run its body. Without it,
        // unchanged inputs could let Compose skip the row.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultBits);
        CallToAction callToAction = this.callToAction;
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        // All five AnnotatedString arguments have the same type, so their order here must follow
        // the constructor's order. A swap would compile but show prices or titles in the wrong
        // place.
        CartItemComposablesKt.drawOrderDetailsItem(this.modifier, this.title, this.subtitle, this.price, this.discountedPrice, this.unitPrice, this.imageUrl, this.badges, this.isAvailable, this.elevation, this.badge, callToAction, function0, composer2, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
