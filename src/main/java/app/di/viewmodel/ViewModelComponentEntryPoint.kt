package app.di.viewmodel

/**
 * Implemented by the activity component; activities and fragments read their view-model factory
 * inputs through it.
 */
interface ViewModelComponentEntryPoint {
    fun subcomponentBuilder(): SubcomponentBuilder
}
