package app.di.map

/**
 * Exposes a javax.inject.Provider as a [ProviderAlias] by forwarding get() unchanged.
 */
class ProviderAdapter<T>(private val delegate: javax.inject.Provider<T>) : ProviderAlias<T> {
    override fun get(): T = delegate.get()
}
