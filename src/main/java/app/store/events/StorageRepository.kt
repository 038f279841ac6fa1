package app.store.events

import app.dao.StorageDao
import app.resource.Resource
import app.resource.Success
import app.storage.StorageCache
import app.storage3.StorageValue
import util.threading.BackgroundDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.NoSuchElementException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

class StorageRepository(
    @JvmField val dao: StorageDao,
    @JvmField val handler: Clock,
) {

    /**
     * The stored entries by name, for readers that cannot suspend (the network interceptors read it
     * on OkHttp threads): saves land here at once, other names are read from the database once.
     */
    @JvmField
    val store: MutableMap<String, StorageValue> = StorageCache(dao)

    init {
        BackgroundDispatcher.instance
    }

    suspend fun fetchItem(name: String?): Resource<StorageValue> {
        val value = withContext(Dispatchers.IO) { dao.findByName(name) }

        return toResult(name, value)
    }

    fun saveItem(key: String?, value: String) {
        key?.let { store[it] = StorageValue(it, value, OffsetDateTime.now(handler)) }
        // The work is packaged as an AnalyticsEventAction and handed to BackgroundTasks instead of
        // being done here.
        val action = AnalyticsEventAction(this, key, value)

        BackgroundDispatcher.instance
        BackgroundDispatcher.instance.dispatch(false) { action.invoke() }
    }

    /**
     * A null value becomes an error carrying NoSuchElementException with the key in its message. A
     * null key prints as "null".
     */
    internal fun toResult(name: String?, value: StorageValue?): Resource<StorageValue> {
        return if (value != null) {
            Success(value)
        } else {
            val e = NoSuchElementException("$name does not exist in the Storage")

            Resource.error(e)
        }
    }

    /** Stores value under key, like saveItem. */
    fun set(key: String, value: String) = saveItem(key, value)

    /** Stores value under key, like saveItem. */
    fun put(key: String, value: String) = saveItem(key, value)

    /** The stored entry of key, again on every change; a missing entry comes as an error. */
    fun fetchItemFlow(key: String): Flow<Resource<StorageValue>> =
        MappedStorageFlow(dao.observeByName(key), this, key)

    fun fetchStateItem(key: String): LiveData<Resource<StorageValue>> = fetchItemFlow(key).asLiveData()
}
