package dallavel

import repository.QuickShoppingNetworkRepository

/**
 * Coroutine body that requests the quick shopping data through [QuickShoppingNetworkRepository].
 */
class DallaVelFetchContinuation(
    private val repository: QuickShoppingNetworkRepository,
    private val category: String,
    private val sortOrder: String,
    private val filters: Map<String, Any>,
    private val page: Int,
    private val pageSize: Int,
) {
    /**
     * Each call forwards the constructor values unchanged, in the service's parameter order.
     */
    suspend operator fun invoke() = repository.service.getDallaVel(category, sortOrder, filters, page, pageSize)
}
