package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel

internal class LoadScreensCoroutine(private val vm: CartFragmentViewModel) {
  /**
   * The three screens load one after another. A null result leaves the field null.
   */
  suspend fun invoke(): Unit {
    val i = vm.screenState
    vm.emptyScreen = i.getData({ i.screenRepository.getEmptyCart() })
    val j = vm.screenState
    vm.saveScreen = j.getData({ j.screenRepository.getSaveCart() })
    val k = vm.screenState
    vm.productScreen = k.getData({ k.screenRepository.getProduct() })
  }
}
