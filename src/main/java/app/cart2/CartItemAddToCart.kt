package app.cart2

import addtocart.AddToCart
import androidx.compose.runtime.Composable

/**
 * The add-to-cart control in a cart item's content slot, drawn only when the item carries one.
 */
@Composable
fun CartItemAddToCart(vm: CartItemViewModel) {
    vm.state.addToCart?.let { AddToCart(addToCart = it) }
}
