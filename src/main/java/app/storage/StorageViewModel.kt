/*
 * Reads values from a StorageRepository and turns them into Resource<String> through
 * filterResource, which every access path shares: a one-shot load, a cold StorageFlow, a shared
 * replaying location flow and a LiveData mapped by ResourceMapper with code 0.
 */
package app.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.resource.ErrorResource
import app.resource.Resource
import app.resource.Success
import app.storage3.StorageValue
import app.store.events.StorageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import java.util.NoSuchElementException

class StorageViewModel(
    val storage: StorageRepository,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : ViewModel() {

    /**
     * Fetches the key once; the default validator accepts only StorageValue instances.
     */
    suspend fun loadStorage(storageKey: String, validator: (Any?) -> Boolean = { it is StorageValue }) : Resource<String> {
        return filterResource(
            name = storageKey, resource = storage.fetchItem(storageKey),
            filter = validator
        )
    }

    /**
     * Built once on first read and shared; later reads return the same shared flow, which replays
     * the last value to a later collector.
     */
    val currentLocationState by lazy {
        // With SharingStarted.Lazily the upstream starts at the first subscriber and then stays
        // active in applicationScope even with no collectors.
        storageFlow(storageKey = "current_location_id").shareIn(
            applicationScope,
            SharingStarted.Lazily,
            replay = 1
        )
    }

    /** Maps a stored value to its string content if it passes [filter], otherwise to an error. */
    fun filterResource(
        name: String,
        resource: Resource<*>,
        filter: (Any?) -> Boolean
    ): Resource<String> = (if (resource is ErrorResource) {
        // Keeps the original exception, so a repository error passes through unchanged.
        Resource.error(resource.exception)
    } else if (resource is Success && filter(resource.data)) {
        // The filter must accept only StorageValue objects, since the data is cast after it
        // passes; a StorageValue holding "42" yields Success("42").
        Success((resource.data as StorageValue).value)
    } else Resource.error(NoSuchElementException(
        "invalid $name in the Storage: ${resource.data}")))

    fun storageFlow(
        storageKey: String
    ): StorageFlow {
        val validator: (Any?) -> Boolean = { it is StorageValue }
        return StorageFlow(
            source = storage.fetchItemFlow(storageKey),
            viewModel = this,
            storageKey = storageKey,
            filter = validator
        )
    }

    fun observeStorage(
        storageKey: String
    ): LiveData<Any> {
        val validator: (Any?) -> Boolean = { it is StorageValue }
        return storage.fetchStateItem(storageKey)
            .map(ResourceMapper(this, storageKey, validator, 0))
    }
}
