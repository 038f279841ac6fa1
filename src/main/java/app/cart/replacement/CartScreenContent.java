package app.cart.replacement;

import base.Unit;

import callbacks.Callback;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.CartItem;
import it.rallenex.rallenex.data.model.EmptyProductList;
import it.rallenex.rallenex.data.model.Text;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import richtext.AnnotatedText;
import composeutil.ComposerUtils;
import cartlayout.CartContentLayout;

/**
 * Captures every argument of one CartContentLayout.render call so the composer can replay it with
 * the same values.
 */
public final class CartScreenContent implements Function2 {
    public final boolean showInlineNavigationLink;
    public final String text;
    public final CartItem cartItem;
    public final Text tertiaryText;
    public final AnnotatedText quaternaryText;
    public final AnnotatedText quinaryText;
    public final List products;
    public final AnnotatedText senaryText;
    public final AnnotatedText septenaryText;
    public final EmptyProductList emptyProductList;
    public final Callback firstAction;
    public final Callback secondAction;
    public final Callback thirdAction;
    public final Function1 itemAction;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The argument order must match the order of the fields and of render's parameters. Swapping
     * two texts or callbacks of the same type would compile but render the wrong content.
     */
    public CartScreenContent(boolean z, String text, CartItem cartItem, Text tertiaryText, AnnotatedText annotatedText3, AnnotatedText annotatedText4, List items_products, AnnotatedText annotatedText5, AnnotatedText annotatedText6, EmptyProductList emptyProductList, Callback callback, Callback callback2, Callback callback3, Function1 function1, int i, int i2) {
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
        // Bit 0 is forced on in the first flag word only. The second word passes through
        // updateChangedFlags unchanged.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changedFlags2);
        CartContentLayout.render(this.showInlineNavigationLink, this.text, this.cartItem, this.tertiaryText, this.quaternaryText, this.quinaryText, this.products, this.senaryText, this.septenaryText, this.emptyProductList, this.firstAction, this.secondAction, this.thirdAction, this.itemAction, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
