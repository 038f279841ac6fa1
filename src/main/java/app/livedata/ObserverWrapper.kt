package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success

/**
 * Observer that dispatches each Resource of [liveData] to the callbacks of an ObserverBuilder.
 * Values that are not a Resource are handed to [onChanged] as they are. With [removeWhenDone]
 * set, the observer removes itself after the first Success or ErrorResource.
 */
class ObserverWrapper<T>(
    @JvmField val liveData: LiveData<*>,
    @JvmField val onLoading: ((Boolean) -> Unit)?,
    @JvmField val onEmpty: (() -> Unit)?,
    @JvmField val onChanged: ((T) -> Unit)?,
    @JvmField val onError: ((Throwable) -> Unit)?,
    @JvmField val onComplete: (() -> Unit)?,
    @JvmField val removeWhenDone: Boolean?
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (value) {
            is Loading<*> -> onLoading?.invoke(true)
            is Success<*> -> {
                onLoading?.invoke(false)
                val data = value.data
                if (data == null) onEmpty?.invoke() else onChanged?.invoke(data as T)
                done()
            }
            is ErrorResource<*> -> {
                onLoading?.invoke(false)
                onError?.invoke(value.error)
                done()
            }
            is Resource<*> -> Unit
            else -> onChanged?.invoke(value as T)
        }
    }

    private fun done() {
        onComplete?.invoke()
        if (removeWhenDone == true) {
            liveData.removeObserver(this)
        }
    }
}
