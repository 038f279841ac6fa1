package app.screendata2

import app.resource.Resource
import app.screendata.LoadStatus
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData

/**
 * Keyed screen-data cache: the in-memory cache, the database, or both through the mediator.
 */
interface ScreenDataStore {
    /** The screen data stored under [key] with its load status, or an error Resource on a miss. */
    suspend fun get(key: String, cacheConfig: CacheConfig.CacheLevel): Resource<Pair<ScreenData, LoadStatus>>

    suspend fun clear()

    fun contains(key: String): Boolean

    suspend fun save(key: String, screenData: ScreenData, cacheData: LoadStatus, cacheConfig: CacheConfig.CacheLevel)
}
