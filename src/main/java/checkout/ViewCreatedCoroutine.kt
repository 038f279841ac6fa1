package checkout

import app.resource.Success
import app.screen.NavArgsFunction

suspend fun CheckoutViewModel.viewCreatedCoroutine() {
    val result = storageViewModel.loadStorage("cj_event", NavArgsFunction(2))
    // Any result other than Success leaves orderReference unchanged.
    if (result is Success) {
        this.orderReference = result.data as String
    }
}
