package app.storage

import app.dao.StorageDao
import app.storage3.StorageValue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The Storage table by name, for readers that cannot suspend (the network interceptors on OkHttp
 * threads, the environment read at start). Saves through app.store.events.StorageRepository land
 * here at once; a name not seen yet in this process is read from the database once, so values
 * saved before a restart (user session, country, cache key, the selected mock host) are found
 * again. The read runs off the calling thread, as Room refuses queries on the main thread.
 */
internal class StorageCache(private val dao: StorageDao) : ConcurrentHashMap<String, StorageValue>() {

    /** Names the database did not hold when first asked for. */
    private val absent: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun get(key: String): StorageValue? =
        super.get(key) ?: if (key in absent) null else load(key)

    @Synchronized
    private fun load(key: String): StorageValue? {
        super.get(key)?.let { return it }
        val stored = runBlocking(Dispatchers.IO) { dao.findByName(key) }
        if (stored == null) {
            absent += key
            return super.get(key)
        }
        return putIfAbsent(key, stored) ?: stored
    }
}
