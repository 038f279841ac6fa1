package app.di.map

import java.util.Collections
import java.util.LinkedHashMap
import javax.inject.Provider

/**
 * A [FactoryAlias] that creates a [Map] of key, value pairs from a map of keys and [ProviderAlias]es for
 * the values.
 */
class MapProviderFactory<K : Any, V : Any>(providers: LinkedHashMap<K, ProviderAlias<V>>) :
    AbstractMapFactory<K, V, V>(providers) {
    /**
     * Calls every provider on each get(), so values are not cached here; entries follow insertion
     * order.
     */
    override fun get(): Map<K, V> {
        val result: MutableMap<K, V> = LinkedHashMap(providers.size)
        for ((key, providerOfValue) in providers) {
            result[key] = providerOfValue.get()
        }
        // Each call returns a fresh read-only map; writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(result)
    }

    /**
     * A builder for producing instances of [MapProviderFactory].
     */
    class Builder<K : Any, V : Any> : AbstractMapFactory.Builder<K, V, V>() {
        /** Adds to the internal map of providers for [MapProviderFactory].  */
        @Deprecated("Deprecated")
        @Suppress("UNCHECKED_CAST")
        fun put(key: Class<*>, provider: Provider<V>) {
            entries[key as K] = ProviderAdapter(provider)
        }
    }

    companion object {
        private val EMPTY = InstanceFactory.of(Collections.emptyMap<Any, Any>())
    }
}
