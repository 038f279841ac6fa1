/*
 * Suspend function object that, when invoked, fetches the String-keyed SuperProperty map through
 * repository.api.getSuperProperties.
 */
package app.tracking

import app.network.SmApiAdapter
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class SuperPropertiesFetcher(
    private val repository: SmApiAdapter
) : suspend () -> ApiResponse<Map<String, SuperProperty>> {
    override suspend fun invoke(): ApiResponse<Map<String, SuperProperty>> = repository.api
        .getSuperProperties()
}
