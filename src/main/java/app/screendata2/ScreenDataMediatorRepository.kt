/*
 * Combines two ScreenDataStore instances into one. Writes and clears go to both, in order. Reads
 * try the first store and fall back to the second only for PERSISTENT entries, copying any hit
 * back into the first. A coroutine started at construction clears both stores each time the remote
 * cache status emits.
 */
package app.screendata2

import app.remoteconfig.RemoteConfigSource
import app.resource.Resource
import app.resource.Success
import app.screendata.LoadStatus
import it.rallenex.rallenex.data.model.CacheConfig
import it.rallenex.rallenex.data.model.ScreenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScreenDataMediatorRepository constructor(
    private val screenDataCacheRepository: ScreenDataStore,
    private val screenDataDatabaseRepository: ScreenDataStore,
    coroutineDispatcher: app.coroutine.IoDispatcher,
    remoteConfig: RemoteConfigSource,
) : ScreenDataStore {

    /**
     * The SupervisorJob keeps one failed clear from cancelling the collector or later clears.
     */
    private val scope = CoroutineScope(coroutineDispatcher + SupervisorJob())

    init {
        scope.launch {
            remoteConfig.cacheStatus.collectLatest {
                // The clear is launched on its own so that a newer emission, which cancels the
                // collectLatest block, does not cancel a clear that is already running.
                scope.launch { clear() }
            }
        }
    }

    override suspend fun clear() {
        screenDataCacheRepository.clear()
        screenDataDatabaseRepository.clear()
    }

    override suspend fun save(
        key: String,
        screenData: ScreenData,
        cacheData: LoadStatus,
        cacheConfig: CacheConfig.CacheLevel,
    ) {
        screenDataCacheRepository.save(key, screenData, cacheData, cacheConfig)
        screenDataDatabaseRepository.save(key, screenData, cacheData, cacheConfig)
    }

    override suspend fun get(
        key: String,
        cacheConfig: CacheConfig.CacheLevel,
    ): Resource<Pair<ScreenData, LoadStatus>> {

        val cache = screenDataCacheRepository.get(key, cacheConfig)

        // Levels other than PERSISTENT never consult the second store, so their miss is returned
        // as it is.
        return if (cache.data != null || cacheConfig != CacheConfig.CacheLevel.PERSISTENT) {
            cache
        } else {
            val db = screenDataDatabaseRepository.get(key, cacheConfig)

            if (db is Success) {
                val (screenData, cacheData) = db.data
                // This refills the first store so the next get for this key is answered there.
                screenDataCacheRepository.save(key, screenData, cacheData, cacheConfig)
            }

            db
        }
    }

    override fun contains(key: String): Boolean {
        return screenDataCacheRepository.contains(key) || screenDataDatabaseRepository.contains(key)
    }

}
