package app.livedata

import androidx.lifecycle.LiveData

/**
 * Collects the callbacks for observing a LiveData of Resource values; ObserverWrapper calls them.
 * Every callback is optional: a missing one ignores that state.
 */
class ObserverBuilder<T>(@JvmField val liveData: LiveData<*>) {
    /** Called with true when a Loading arrives and with false when it has finished. */
    @JvmField var onLoading: ((Boolean) -> Unit)? = null
    /** Called for a Success without data. */
    @JvmField var onEmpty: (() -> Unit)? = null
    /** Called with the data of a Success. */
    @JvmField var onChanged: ((T) -> Unit)? = null
    /** Called with the error of an ErrorResource. */
    @JvmField var onError: ((Throwable) -> Unit)? = null
    /** Called after a Success or an ErrorResource was handled. */
    @JvmField var onComplete: (() -> Unit)? = null
}
