/*
 * Fetches the cart through fetchScreenDataDefault; a non-null result replaces promises with its
 * body, and each tracking entry is sent to trackingService.
 */
package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import app.screendata.fetchScreenDataDefault

internal class ConfirmEmptyCartCoroutine(private val vm: CartFragmentViewModel) {
  suspend fun invoke(): Unit {
    val i = vm.fetchScreenDataDefault(false) { vm.cartViewModel.fetchCart(vm.storeArgs.locationId, vm.storeArgs.storeId) }
    i?.let {
      vm.promises = i.body
      i.tracking?.forEach { vm.trackingService.track(it) }
    }
  }
}
