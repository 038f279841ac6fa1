/*
 * Base activity that builds its dependency component lazily and injects itself once when a context
 * becomes available. It also supplies a view-model factory backed by a generated subcomponent. On
 * creation it obtains a retained ClearableViewModel and keeps its helper, filling the helper's
 * creation extras if they are empty. On destroy it clears those extras.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.ObservingActivity
import app.di.RootActivity_GeneratedInjector
import app.di.viewmodel.ViewModelComponentEntryPoint
import app.providers.ValueProvider
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import hilt.ActivityComponentManager
import hilt.ActivityViewModelManager.ClearableViewModel
import hilt.ClearableViewModelFactory
import hilt.ViewModelHelper
import it.rallenex.rallenex.feature.root.RootActivity

abstract class HiltComponentActivity : ObservingActivity(), ValueProvider<Any> {
    private val componentLock = Any()

    /**
     * Volatile lets the unlocked first check in getComponentManager see a fully built manager
     * written by another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private var _viewModelProvider: ViewModelHelper? = null
    /**
     * The flag is set before injecting, so a repeated callback or call does not inject twice.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    /**
     * Fills the activity's fields from its component, once per instance.
     */
    protected open fun inject() {
        // The cast requires this instance to be a RootActivity; any other subclass fails here.
        if (!injected) {
            injected = true
            (get() as RootActivity_GeneratedInjector).injectRootActivity(this as RootActivity)
        }
    }

    final override fun get() = getComponentManager().get()

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: the lock is taken only while the manager is still missing, and
        // the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            val creator = EntryPoints.get(this, ViewModelComponentEntryPoint::class.java).subcomponentBuilder()
            // Hilt builds view models whose keys it knows and hands all others to the default
            // factory.
            return HiltViewModelFactory(creator.viewModelKeys, defaultFactory, creator.componentBuilder)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a ValueProvider application no helper is stored, and the safe call in onDestroy
        // then does nothing.
        if (this.application !is ValueProvider<*>)
            return

        val manager = getComponentManager().viewModelManager
        val activity = manager.activity
        val owner = ClearableViewModelFactory(manager.activityOwner)

        val viewModel = ViewModelProvider(activity.viewModelStore, owner, activity.defaultViewModelCreationExtras)[ClearableViewModel::class.java]

        _viewModelProvider = viewModel.helper

        // Extras are written only when absent, so values already held by the retained helper are
        // not replaced.
        if (_viewModelProvider!!.creationExtras == null) {
            _viewModelProvider!!.creationExtras = this.defaultViewModelCreationExtras
        }
    }

    final override fun onDestroy() {
        super.onDestroy()

        // The helper lives in the view-model store and can outlive this instance, so it is cleared
        // here to stop it holding this activity's extras.
        _viewModelProvider?.apply { creationExtras = null }
    }

}
