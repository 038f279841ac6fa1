package app.store.events

import app.compose.BackgroundTasks
import app.dao.StorageDao
import app.resource.Resource
import app.resource.Success
import app.storage3.StorageValue
import util.threading.BackgroundDispatcher
import app.time.TimeSource
import java.util.NoSuchElementException

class StorageRepository(
    private val dao: StorageDao,
    private val handler: TimeSource,
) {

    init {
        BackgroundDispatcher.instance
    }

    suspend fun fetchItem(name: String?): Resource<StorageValue> {
        val value = dao.deleteByName(name)

        return toResult(name, value)
    }

    fun saveItem(key: String?, value: String) {
        // The work is packaged as an AnalyticsEventAction and handed to BackgroundTasks instead of
        // being done here.
        val action = AnalyticsEventAction(this, key, value)

        BackgroundDispatcher.instance
        BackgroundTasks.submit(action)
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
}
