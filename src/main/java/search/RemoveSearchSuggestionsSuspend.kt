/*
 * Binds a query and store code at construction; invoke passes them to the service's suggestion
 * removal call.
 */
package search

import it.rallenex.rallenex.data.source.network.SmApiService

class RemoveSearchSuggestionsSuspend(private val repository: SmApiService, private val query: String,
                                     private val storeCode: String) {
    suspend operator fun invoke() =
        repository.removeSearchSuggestions(query, storeCode)
}
