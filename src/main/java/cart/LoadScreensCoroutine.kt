package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import remote.SaveCartScreenRequest
import app.bridge3.ScreenActionFunction
import app.bridge3.UiReferenceInvoker

internal class LoadScreensCoroutine(private val vm: CartFragmentViewModel) {
  /**
   * The three screens load one after another. A null result leaves the field null, but a result of
   * another type throws.
   */
  suspend fun invoke(): Unit {
    val i = vm.screenState
    vm.emptyScreen = i.getData(UiReferenceInvoker(i.service, 0), null) as EmptyCartScreen?
    val j = vm.screenState
    vm.saveScreen = j.getData(SaveCartScreenRequest(j.service, 0), null) as SaveCartScreen?
    val k = vm.screenState
    vm.productScreen = k.getData(ScreenActionFunction(k.service), null) as ProductScreen?
  }
}
