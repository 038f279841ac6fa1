/*
 * Captures the arguments of one CartItemRow call so Compose can run that row again later through
 * invoke(composer, flags). Each run reuses the stored title, cart item, action and default mask.
 */
package app.barcodesearch;

import androidx.compose.ui.text.AnnotatedString;

import app.actions.Action;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.CartItem;

import kotlin.jvm.functions.Function2;

public final class CartItemComposable implements Function2 {
    public final Action $errorImageButtonClick;
    public final int $$changed;
    public final int $$default;
    public final CartItem $cartItem;
    public final AnnotatedString $title;

    public CartItemComposable(AnnotatedString annotatedText, CartItem cartItem, Action action, int i, int i2) {
        this.$title = annotatedText;
        this.$cartItem = cartItem;
        this.$errorImageButtonClick = action;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags argument is ignored. The stored $$changed gets bit 0 set and goes through
        // updateChangedFlags, while $$default is passed as stored.
        CartItemLayout.CartItemRow(this.$title, this.$cartItem, this.$errorImageButtonClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
