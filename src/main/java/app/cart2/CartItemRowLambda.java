/*
 * Stores a Modifier, a CartItem, a click callback and two flag words so that Compose can invoke
 * this object again and call CartItemComposablesKt.drawCartItem with the same inputs. invoke casts
 * the Composer and null-checks the int argument. It rebuilds only the changed word.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CartItem;

import kotlin.jvm.functions.Function2;

public final class CartItemRowLambda implements Function2 {
    public final Modifier modifier;
    public final CartItem cartItem;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;
    /**
     * Passed to the callee exactly as stored. Unlike changedBits, it does not go through
     * updateChangedFlags.
     */
    public final int defaultBits;

    public CartItemRowLambda(Modifier modifier, CartItem cartItem, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.cartItem = cartItem;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        num.getClass();
        // Bit 0 is ORed in before updateChangedFlags so that the item is drawn again rather than
        // skipped.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        // The raw value is passed through. It does not go through updateChangedFlags.
        int defaults = this.defaultBits;
        CartItemComposablesKt.drawCartItem(this.modifier, this.cartItem, function0, composer2, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
