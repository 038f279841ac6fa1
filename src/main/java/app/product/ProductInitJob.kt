package app.product

import app.navigation2.AppNavigator
import app.resource.Event
import kotlinx.coroutines.flow.collectLatest

/**
 * Osserva gli eventi di cartUpdate: se riguardano il prodotto mostrato,
 * naviga tramite navigationHandler.
 */
class ProductInitJob(
    private val viewModel: ProductViewModel,
    private val navigationHandler: AppNavigator
) {
    suspend fun run() {
        // collectLatest cancels handling of the previous event when a newer one arrives.
        viewModel.cartUpdate.handle().collectLatest { event ->
            ProductInitCollector(
                viewModel = viewModel,
                navigationHandler = navigationHandler
            ).collect(event)
        }
    }
    class ProductInitCollector(
        private val viewModel: ProductViewModel,
        private val navigationHandler: AppNavigator
    ) {
        fun collect(event: Event<String>) {
            // Only an event for the shown product closes the page (the navigation back that
            // ProductCallbacks' kind 0 performed).
            event.handleContent({ productId ->
                if (productId == viewModel.args.productId) navigationHandler.popBackStack()
            }, true)
        }
    }
}
