/*
 * Holds the SmApiService instance that the debug fetch functions call.
 */
package app.debug

import it.rallenex.rallenex.data.source.network.SmApiService

class DebugNetworkRepository(val smService: SmApiService)
