/*
 * Detaches an ObserverWrapper from a LiveData through removeObserver, exposed as a callable
 * singleton object.
 */
package app.livedata

import androidx.lifecycle.LiveData

internal object LiveDataObserverRemover : (LiveData<*>, ObserverWrapper<*>) -> Unit {
    override fun invoke(liveData: LiveData<*>, observer: ObserverWrapper<*>) {
        liveData.removeObserver(observer)
    }
}
