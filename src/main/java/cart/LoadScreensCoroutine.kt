package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen

internal class LoadScreensCoroutine(private val vm: CartFragmentViewModel) {
  /**
   * The three screens load one after another. A null result leaves the field null, but a result of
   * another type throws.
   */
  suspend fun invoke(): Unit {
    val i = vm.screenState
    vm.emptyScreen = i.getData({ i.screenRepository.getEmptyCart() }) as EmptyCartScreen?
    val j = vm.screenState
    vm.saveScreen = j.getData({ j.screenRepository.getSaveCart() }) as SaveCartScreen?
    val k = vm.screenState
    vm.productScreen = k.getData({ k.screenRepository.getProduct() }) as ProductScreen?
  }
}
