/*
 * Holds an insertion-ordered provider map behind a read-only view (not a copy), while the nested
 * builder gathers entries in its own mutable map.
 */
package app.di.map

import java.util.Collections
import java.util.LinkedHashMap

abstract class AbstractMapFactory<K, V, V2>(
    map: LinkedHashMap<K, ProviderAlias<V>>
) : FactoryAlias<Map<K, V2>> {
    val providers: Map<K, ProviderAlias<V>> = Collections.unmodifiableMap(map)

    abstract class Builder<K, V, V2> {
        val entries: LinkedHashMap<K, ProviderAlias<V>> =
            LinkedHashMap(6)
    }
}
