/*
 * Draws the add-to-cart composable from the state held by a CartItemViewModel each time Compose
 * invokes this object. The state is read at call time, so the current addToCart value is drawn,
 * and nothing is emitted when that value is null.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import addtocart.AddToCartComposablesKt;

import it.rallenex.rallenex.data.model.AddToCart;

import kotlin.jvm.functions.Function2;

public final class AddToCartLambda implements Function2 {
    public final CartItemViewModel viewModel;

    public AddToCartLambda(CartItemViewModel cartItemViewModel) {
        this.viewModel = cartItemViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // When the low two bits equal 2 (force bit clear) and the composer reports it can skip,
        // the group is skipped. For example, num 2 skips and num 3 draws.
        if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            AddToCart addToCart = this.viewModel.getState().addToCart;
            if (addToCart != null) {
                // 30 is binary 11110. It marks parameters 1 to 4 as defaulted, so the callee uses
                // its own defaults in place of the null and false placeholders.
                AddToCartComposablesKt.AddToCart(addToCart, null, false, null, null, composer2, 0, 30);
            }
        }
        return Unit.INSTANCE;
    }
}
