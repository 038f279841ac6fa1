/*
 * Loads the thank-you page for the view model's order through getData, calling the checkout
 * package's like-named class by its full name.
 */
package thankyou

import app.dynamictext.resourceApiCall

class GetThankYouPageSuspend(private val viewModel: ThankYouViewModel) {

    suspend operator fun invoke() {
        viewModel.getData(null, false) {
            val repo = viewModel.checkoutRepository.networkSource
            resourceApiCall { app.checkout.GetThankYouPageSuspend(repo, viewModel.orderId)() }
        }
    }
}
