/*
 * Binds store code, language code, filters and query at construction; invoke passes them to the
 * service's search suggestion call.
 */
package search

import it.rallenex.rallenex.data.source.network.SmApiService

class SearchSuggestionsSuspend(private val repository: SmApiService, private val storeCode: String,
                               private val langCode: String, private val filters: Map<String, Any>,
                               private val query: String) {
    suspend operator fun invoke() =
        repository.getSearchSuggestions(storeCode, langCode, filters, query)
}
