package app.livedata

import androidx.lifecycle.LiveData
import app.resource.Resource

/**
 * Observes this LiveData without a lifecycle owner until the first Success or ErrorResource, runs
 * the callbacks set in [build] for it, and then removes the observer.
 */
fun <T> LiveData<out Resource<T>>.observeResourceLiveDataOnce(build: ObserverBuilder<T>.() -> Unit) {
    val builder = ObserverBuilder<T>(this)
    builder.build()
    observeForever(
        ObserverWrapper(
            this,
            builder.onLoading,
            builder.onEmpty,
            builder.onChanged,
            builder.onError,
            builder.onComplete,
            true
        )
    )
}
