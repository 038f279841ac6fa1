package checkout

import app.resource.Success
import checkout.CheckoutFragmentViewModel as CheckoutViewModel

suspend fun CheckoutViewModel.viewCreatedCoroutine() {
    // Any stored value counts: the affiliate event reference saved by the deep link.
    val result = storageViewModel.loadStorage("cj_event") { true }
    // Any result other than Success leaves orderReference unchanged.
    if (result is Success<*>) {
        this.orderReference = result.data as String
    }
}
