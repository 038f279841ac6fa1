/*
 * Sends one item update for the store's location on the io dispatcher and reports the outcome: an
 * error posts false to cartUpdate with the error text, and a success posts false, reloads the
 * cart, and shows the product screen's delete message.
 */
package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import kotlinx.coroutines.withContext
import app.resource.ErrorResource
import app.resource.Success
import app.resource.Resource
import app.ui.composables.UiEvents as Messages

internal class DeleteItemCoroutine(private val vm: CartFragmentViewModel,
                                   private val item: CartRequestItem) {
  suspend fun invoke(): Unit {
    val i: Resource<*>? = withContext(vm.ioDispatcher, { vm.cartViewModel.fetchCartItems(vm.storeArgs.locationId, vm.storeArgs.storeId, listOf(item)) })
    // A null result, or a resource that is neither an error nor a success, changes nothing.
    if (i is ErrorResource) {
      vm.cartUpdate.postValue(false)
      Messages.postMessage(i.error.message)
    } else if (i is Success) {
      vm.cartUpdate.postValue(false)
      vm.fetchCart()
      // If the product screen has not been loaded, no success message is shown.
      vm.productScreen?.let { Messages.postMessage(it.cartDeleteSuccess) }
    }
  }
}
