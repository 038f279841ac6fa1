/*
 * Requests one page of a store's data within a hub, with the page set by offset and limit, when
 * invoked.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class StoreLambda(
    private val repository: CatalogService,
    private val storeId: String,
    private val hubId: String,
    private val offset: Int,
    private val limit: Int) {

        /**
         * Offset and limit are passed on unchanged; nothing here checks their range.
         */
        suspend operator fun invoke() =
            (repository.apiService as SmApiService).getStore(
                storeId,
                hubId,
                offset,
                limit
            )
    }
