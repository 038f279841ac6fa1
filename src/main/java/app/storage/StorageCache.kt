package app.storage

import app.dao.StorageDao
import app.storage3.StorageValue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The Storage table by name, for readers that cannot suspend (the network interceptors on OkHttp
 * threads, the environment read at start). Saves through app.store.events.StorageRepository land
 * here at once; a name not seen yet in this process is read from the database once, so values
 * saved before a restart (user session, country, cache key, the selected mock host) are found
 * again. The read runs off the calling thread, as Room refuses queries on the main thread.
 *
 * The names held here follow the table afterwards, so a row written to the DAO directly (the
 * logout's empty user session, a removed tracking id) is seen too; a row older than the value
 * saved here (whose own write is still on its way) does not replace it.
 */
internal class StorageCache(private val dao: StorageDao) : ConcurrentHashMap<String, StorageValue>() {

    /** Names the database did not hold when first asked for. */
    private val absent: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Names whose row is followed. */
    private val followed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun get(key: String): StorageValue? =
        super.get(key) ?: if (key in absent) null else load(key)

    override fun put(key: String, value: StorageValue): StorageValue? {
        follow(key)
        return super.put(key, value)
    }

    @Synchronized
    private fun load(key: String): StorageValue? {
        super.get(key)?.let { return it }
        val stored = runBlocking(Dispatchers.IO) { dao.findByName(key) }
        if (stored == null) {
            absent += key
            return super.get(key)
        }
        follow(key)
        return putIfAbsent(key, stored) ?: stored
    }

    private fun follow(key: String) {
        if (!followed.add(key)) return
        scope.launch {
            dao.observeByName(key).collect { row ->
                if (row != null) {
                    compute(key) { _, held -> if (held == null || !row.lastUpdate.isBefore(held.lastUpdate)) row else held }
                }
            }
        }
    }
}
