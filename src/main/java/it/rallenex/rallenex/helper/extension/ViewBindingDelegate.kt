/*
 * Holds a fragment's view binding for as long as its view lives. The delegate watches the
 * fragment's view-lifecycle LiveData and registers itself on each new view lifecycle. When that
 * lifecycle is destroyed, it unregisters and clears the binding on a later main-thread pass.
 * setValue stores the binding; getValue returns it, or throws if none has been set yet or it has
 * already been cleared.
 */
package it.rallenex.rallenex.helper.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import it.rallenex.rallenex.helper.scheduler.DefaultScheduler
import it.rallenex.rallenex.helper.scheduler.Scheduler
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding> constructor(
    lifecycleOwner: LifecycleOwner,
    viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>,
) : LifecycleEventObserver {
    private var binding: T? = null

    private val scheduler: Scheduler = DefaultScheduler

    init {
        // Observed with the given owner, so this observer is added to every new view lifecycle the
        // LiveData publishes.
        viewLifecycleOwnerLiveData.observe(lifecycleOwner) {
            observeLifecycle(it)
        }
    }

    private fun observeLifecycle(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.lifecycle.addObserver(this)
    }

    private fun clearBinding() {
        binding = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters from the destroyed lifecycle only; the next view lifecycle registers
            // again through the LiveData.
            source.lifecycle.removeObserver(this)
            // Cleared on a later main-thread pass, so callbacks still running for this destroy can
            // read the binding; a binding of a new view set meanwhile is kept.
            val destroyed = binding
            scheduler.schedule(mainThread = true, block = { if (binding === destroyed) clearBinding() })
        }
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: throw IllegalStateException("Trying to get viewBinding but Fragment has been destroyed.")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
