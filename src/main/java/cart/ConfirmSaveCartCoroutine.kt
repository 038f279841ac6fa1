/*
 * Saves the cart under the given name through execute and resourceApiCall, then posts the result's
 * title as an Event on sharedMessage and tracks each tracking entry.
 */
package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import app.resource.Event
import app.cart.saveCart
import app.dynamictext.resourceApiCall

internal class ConfirmSaveCartCoroutine(private val vm: CartFragmentViewModel,
                                        private val name: String?) {
  suspend fun invoke(): Unit {
    val i = vm.execute(true,
                       {
                         val repository = vm.saveCartRepository
                         val storeArgs = vm.storeArgs
                         // A null name is sent as an empty string.
                         resourceApiCall { saveCart(repository, storeArgs.locationId, storeArgs.storeId, name.orEmpty()) }
                       })
    // A null result posts no message and tracks nothing.
    i?.let {
      i.title?.let { vm.sharedMessage.value = Event(it) }
      i.tracking?.forEach { vm.trackingService.track(it) }
    }
  }
}
