package app.di

import app.di.viewmodel.SubcomponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import it.rallenex.rallenex.feature.root.RootActivity

/**
 * What the root activity's component must supply: the activity's injection, the view-model
 * factory inputs and the builder of fragment components.
 */
abstract class RootActivity_GeneratedInjector : BaseFeature(), HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    abstract fun injectRootActivity(activity: RootActivity)

    abstract fun createSubcomponent(): SubcomponentBuilder

    abstract fun buildKnownClasses(): Map<Class<*>, Boolean>

    abstract fun createViewModelComponent(): ViewModelCFactory

    abstract fun createSessionManager(): ComponentBundle

    override fun subcomponentBuilder(): SubcomponentBuilder = createSubcomponent()

    /**
     * What HiltViewModelFactory (hiltViewModel() in the Compose screens) reads from the activity's
     * component: the view models it can build and the builder of their component.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = buildKnownClasses()

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = createViewModelComponent()
}
