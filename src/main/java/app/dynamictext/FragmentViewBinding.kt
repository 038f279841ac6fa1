/*
 * A property delegate that holds a Fragment's view binding and clears it when the view lifecycle
 * ends. The LiveData of lifecycle owners is observed with the fragment as owner. Each non-null
 * owner it emits gets this object registered as a lifecycle observer. On that owner's ON_DESTROY
 * the observer unregisters itself and queues the clearing.
 */
package app.dynamictext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import util.threading.BackgroundDispatcher
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    lifecycleOwner: Fragment,
    liveData: LiveData<LifecycleOwner?>
) : LifecycleEventObserver {
    @JvmField
    var binding: T? = null

    @JvmField
    val internalBackgroundDispatcher = BackgroundDispatcher.instance

    init {
        // Null emissions are ignored. Only non-null owners get this observer.
        liveData.observe(lifecycleOwner) { owner -> owner?.lifecycle?.addObserver(this) }
    }

    /**
     * Reading before setValue, or after the queued clear has run, throws instead of returning a
     * stale binding.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("Trying to get viewBinding but Fragment has been destroyed.")

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
            // Cleared on a later main-thread pass, so onDestroyView can still read it, and only if
            // no binding of a new view has replaced it meanwhile.
            val destroyed = binding
            internalBackgroundDispatcher.dispatch(true) { if (binding === destroyed) binding = null }
        }
    }
}
