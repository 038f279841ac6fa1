/*
 * Fetches a store's first available slot text through the resolver's helper, then writes it into
 * the row state with loading cleared.
 */
package app.product.compose

class GetFirstAvailabilityLambda(
    private val resolver: StoreUIActionsResolver,
    private val storeId: String,
    private val link: String,
    private val onUIStateUpdate: StoreUiStateUpdater
) {
    suspend operator fun invoke() {
        val availability = resolver.firstAvailabilityHelper.fetchForEndpoint(storeId, link)
        onUIStateUpdate(false, availability)
    }
}
