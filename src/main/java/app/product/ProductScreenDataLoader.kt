/*
 * Builds one product-screen request and passes it to ProductViewModel.getData. The request carries
 * the endpoint, the preload flag, the navigation arguments as a string map of statistics, and
 * ProductDataFetcher as the content supplier. The fetch happens when getData invokes that
 * supplier, not when the loader is built.
 */
package app.product

import app.model.Endpoint
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Carica i dati della schermata prodotto per l'endpoint indicato:
 * se c'è un ordine li legge dall'ordine, altrimenti dal catalogo del negozio.
 */
class ProductScreenDataLoader(
    private val viewModel: ProductViewModel,
    private val source: Endpoint,
    private val forceRefresh : Boolean
) {
    suspend fun load() {
        val args = viewModel.args

        val orderId = args.orderId
        // Entries may be null: a product opened outside an order sends orderId as null.
        val extraParams = mapOf<String, String?>(
            "link" to args.link,
            "locationId" to args.locationId,
            "storeId" to args.storeId,
            "productId" to args.productId,
            "orderId" to orderId
        )

        // The order id is fixed here. The other ids are read from the view model's args each time
        // the fetcher runs.
        val productDataFetcher = ProductDataFetcher(orderId, viewModel)


        // forceRefresh is passed on as processPreload.
        viewModel.getData(
            endpoint = source,
            processPreload = forceRefresh,
            additionalStatInfo = extraParams,
            getDynamicContent = productDataFetcher,
        )
    }
    class ProductDataFetcher(
        private val orderId: String?,
        private val viewModel: ProductViewModel
    ): suspend () -> Resource<ApiResponse<ScreenData>> {
        override suspend fun invoke(): Resource<ApiResponse<ScreenData>> {
            val orderId = orderId
            // The order branch sends only the order and product ids. Location, store and tracking
            // are used only by the repository branch.
            if (orderId != null) {
                return  viewModel.profileServices
                    .fetchProduct(orderId, viewModel.args.productId)
            } else {
                return viewModel.productRepository.fetchProduct(
                    viewModel.args.locationId,
                    viewModel.args.storeId,
                    viewModel.args.productId,
                    viewModel.args.productTracking.productTracking
                )
            }
        }
    }
}
