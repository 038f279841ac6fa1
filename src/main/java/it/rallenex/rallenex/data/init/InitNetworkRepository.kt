/*
 * Loads the init data from the network API, passing the suspending getInit call through
 * resourceApiCall and returning its result.
 */
package it.rallenex.rallenex.data.init

import app.data.init.InitRepository
import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.source.network.SmApiService

class InitNetworkRepository(private val smApiService: SmApiService) : InitRepository {

    override suspend fun initialize() = resourceApiCall {
        smApiService.getInit()
    }

}
