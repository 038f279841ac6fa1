/*
 * Restart lambda that draws the cart content layout again from the values it captured: a boolean,
 * texts, a cart item, a product list, an empty-list model, three no-argument callbacks, one
 * one-argument callback and two change-flag words. When the Compose runtime recomposes this scope,
 * invoke passes every captured value straight to CartContentLayout.render, along with the Composer
 * and the updated flags. The Integer from the runtime is read and discarded.
 */
package app.cart.replacement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.CartItem;
import it.rallenex.rallenex.data.model.EmptyProductList;
import it.rallenex.rallenex.data.model.Text;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.RecomposeScopeImplKt;
import cartlayout.CartContentLayout;

public final class CartScreenContent implements Function2 {
    public final boolean showInlineNavigationLink;
    public final String text;
    public final CartItem cartItem;
    public final Text tertiaryText;
    public final AnnotatedString quaternaryText;
    public final AnnotatedString quinaryText;
    public final List products;
    public final AnnotatedString senaryText;
    public final AnnotatedString septenaryText;
    public final EmptyProductList emptyProductList;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 itemAction;
    /**
     * render takes its change flags split over two ints. Both words are carried here and must stay
     * in the same order as render's last two parameters.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The parameter order matches the field order and render's argument order. i and i2 are the
     * two flag words.
     */
    public CartScreenContent(boolean z, String text, CartItem cartItem, Text tertiaryText, AnnotatedString annotatedText3, AnnotatedString annotatedText4, List items_products, AnnotatedString annotatedText5, AnnotatedString annotatedText6, EmptyProductList emptyProductList, Function0 callback, Function0 callback2, Function0 callback3, Function1 function1, int i, int i2) {
        this.showInlineNavigationLink = z;
        this.text = text;
        this.cartItem = cartItem;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = annotatedText3;
        this.quinaryText = annotatedText4;
        this.products = items_products;
        this.senaryText = annotatedText5;
        this.septenaryText = annotatedText6;
        this.emptyProductList = emptyProductList;
        this.firstAction = callback;
        this.secondAction = callback2;
        this.thirdAction = callback3;
        this.itemAction = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word is ORed with 1. The second goes through updateChangedFlags as
        // captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Keep the arguments in render's parameter order. Several fields share a type, so swapping
        // two AnnotatedString or Function0 fields would still compile but would show texts or fire
        // callbacks in the wrong places.
        CartContentLayout.render(this.showInlineNavigationLink, this.text, this.cartItem, this.tertiaryText, this.quaternaryText, this.quinaryText, this.products, this.senaryText, this.septenaryText, this.emptyProductList, this.firstAction, this.secondAction, this.thirdAction, this.itemAction, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
