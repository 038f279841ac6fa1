package app.di

import app.di.viewmodel.SubcomponentBuilder
import it.rallenex.rallenex.feature.root.RootActivity

/**
 * What the root activity's component must supply: the activity's injection, the view-model
 * factory inputs and the builder of fragment components.
 */
abstract class RootActivity_GeneratedInjector : BaseFeature() {
    abstract fun injectRootActivity(activity: RootActivity)

    abstract fun createSubcomponent(): SubcomponentBuilder

    abstract fun buildKnownClasses(): Map<Class<*>, Boolean>

    abstract fun createViewModelComponent(): ViewModelCFactory

    abstract fun createSessionManager(): ComponentBundle

    override fun subcomponentBuilder(): SubcomponentBuilder = createSubcomponent()
}
