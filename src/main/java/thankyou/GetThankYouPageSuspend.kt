package thankyou

import screendata.fetchScreenDataDefault

class GetThankYouPageSuspend(private val viewModel: ThankYouViewModel) {

    /**
     * Loads the thank-you page for the view model's order id through the shared screen-data flow.
     */
    suspend operator fun invoke() {
        fetchScreenDataDefault(viewModel, false) {
            val repo = viewModel.checkoutRepository.checkoutModuleRepository
            repo.getThankYouPage(viewModel.orderId)
        }
    }
}
