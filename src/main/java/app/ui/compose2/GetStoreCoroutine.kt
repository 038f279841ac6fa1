/*
 * Loads the cart summary and the store screen data for one location and store as two concurrent
 * child jobs of the caller's scope, then copies the screen header into the view model's UI state.
 * The cart job switches to the view model's dispatcher before asking the cart view model for the
 * summary. The screen job hands getData a loader that calls the store repository through
 * resourceApiCall. Both jobs read and write only through the shared StoreViewModel.
 */
package app.ui.compose2

import app.model.Endpoint
import app.ui.colors.ColorConverter.parseColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.ui.theme.Color2
import app.dynamictext.resourceApiCall
import store.network.StoreLambda

/** Loads the cart summary and the store screen data in parallel. */
class GetStoreCoroutine(
    private val viewModel: StoreViewModel,
    private val locationId: String,
    private val storeId: String
) {
    suspend fun run(scope: CoroutineScope) {
        // awaitAll suspends until both deferreds finish and fails as soon as either of them fails.
        awaitAll(
            scope.async { CartSummaryJob(viewModel, locationId, storeId).run() },
            scope.async {
                ScreenDataJob(viewModel, locationId, storeId).run()
            }
        )
    }

    class CartSummaryJob(
        private val viewModel: StoreViewModel,
        private val locationId: String,
        private val storeId: String
    ) {
        suspend fun run() {
            withContext(viewModel.dispatcher) {
                CartSummaryLoader(viewModel, locationId, storeId).run()
            }
        }

        class CartSummaryLoader(
            private val viewModel: StoreViewModel,
            private val locationId: String,
            private val storeId: String
        ) {
            suspend fun run() {
                viewModel.cartViewModel.fetchCartSummary(locationId, storeId)
            }
        }
    }

    class ScreenDataJob(
        private val viewModel: StoreViewModel,
        private val locationId: String,
        private val storeId: String
    ) {
        suspend fun run() {
            // A null result from getData ends the job here, so the UI state is left untouched.
            val part = viewModel.getData(
                endpoint = Endpoint.STORE,
                processPreload = viewModel._uiState.value.showSplashAnimation,
                additionalStatInfo = viewModel.buildQueryParams(),
                getDynamicContent = { ScreenDataLoader(viewModel, locationId, storeId).run() }
            ) ?: return
            val screenData = part
            // The state is read only after getData returns, so changes made to it during the load
            // are kept and only the header fields are replaced; for example, a header turns
            // showSplashAnimation to false and sets the logo and color.
            var state = viewModel._uiState.value
            val header = screenData.header
            if (header != null) {
                state = state.copy(
                    showSplashAnimation = false,
                    storeLogo = header.logoUrl,
                    storeColor = parseColor(header.backgroundColor, Color2.GREEN_140.toColor())
                )
            }
            viewModel._uiState.value = state
        }

        class ScreenDataLoader(
            private val viewModel: StoreViewModel,
            private val locationId: String,
            private val storeId: String
        ) {
            /**
             * StoreLambda is built and invoked inside the call, so the item count and the
             * delegate's offset are read at the moment the load runs.
             */
            suspend fun run() = resourceApiCall {
                StoreLambda(
                    viewModel.storeRepository,
                    locationId,
                    storeId,
                    viewModel.itemCount,
                    viewModel.screenDataViewModelDelegate.offset
                )()
            }
        }
    }
}
