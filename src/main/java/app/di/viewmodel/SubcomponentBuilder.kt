package app.di.viewmodel

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * What an activity's component hands to HiltViewModelFactory: the names of the view models it can
 * build, and the builder of the view-model component that builds them.
 */
class SubcomponentBuilder(
    @JvmField val viewModelKeys: Map<Class<*>, Boolean>,
    @JvmField val componentBuilder: ViewModelComponentBuilder
)
