package app.network

import it.rallenex.rallenex.data.source.network.SmApiService

/**
 * Gives the code that reaches the shopping API through this holder its service.
 */
class SmApiAdapter(val api: SmApiService)
