/*
 * Picks a ValueCreator for a type token by trying sources in a fixed order. It first tries a
 * provider registered for the exact type, then one for its raw class. Next it tries the raw
 * class's no-argument constructor, made accessible if needed. Then it tries a factory chosen by
 * the collection or map interface the class implements. Last comes h_2 with the raw class and the
 * full type.
 */
package data.typeadapter

import app.compose.util.CoroutineContext
import app.collections.ConcurrentMapFactory
import app.compose.util.ModifierUtils
import app.enums.EnumSetFactory
import app.providers.InstanceProvider
import app.reflect.ConstructorInvoker
import app.security.Permissions
import app.state.SnapshotState
import app.support.AppUtils
import com.google.android.gms.cloudmessaging.h_2
import com.google.android.gms.internal.measurement.b2_2
import data.reflect.AccessOverrider
import data.token.TypeToken
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.HashMap
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

/**
 * The keys may be full generic types or raw classes; both lookups in create read this map.
 */
class AdapterResolver(val instanceCreators: HashMap<Type, InstanceProvider>) {

    val accessOverrider: AccessOverrider = AccessOverrider.INSTANCE

    @Suppress("UNCHECKED_CAST")
    fun <T> create(typeToken: TypeToken<T>): ValueCreator<T> {
        val type = typeToken.type
        val provider = instanceCreators[type]
        // Exact match first: a provider registered for List<String> serves only that type.
        if (provider != null) {
            return ValueProviderAdapter(provider, type)
        }

        val rawType = typeToken.rawType
        val rawTypeProvider = instanceCreators[rawType]
        // A provider registered for the raw List also serves List<String> and every other List
        // type.
        if (rawTypeProvider != null) {
            return CachedProviderAdapter(rawTypeProvider, type)
        }

        var reflective: ConstructorInvoker? = null
        try {
            // Finds a no-argument constructor even if it is private, which is why access is forced
            // below. Interfaces such as List have none, so they throw and fall through to the
            // factories.
            val declaredConstructor: Constructor<*> = rawType.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                accessOverrider.makeAccessible(declaredConstructor)
            }
            reflective = ConstructorInvoker(declaredConstructor, false)
        } catch (e: NoSuchMethodException) {
            // No no-args constructor
        }

        // Any class with a no-argument constructor, such as ArrayList, is built by that
        // constructor and never reaches these branches. Subtypes are tested before their
        // supertypes: SortedSet and EnumSet come before Set. A plain List or Collection reaches
        // the else case.
        return (reflective ?: if (Collection::class.java.isAssignableFrom(rawType)) {
            when {
                SortedSet::class.java.isAssignableFrom(rawType) -> qg.F_2(6)
                EnumSet::class.java.isAssignableFrom(rawType) -> EnumSetFactory(type)
                Set::class.java.isAssignableFrom(rawType) -> SnapshotState(17)
                Queue::class.java.isAssignableFrom(rawType) -> ModifierUtils(14)
                else -> CoroutineContext(14)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            when {
                // ConcurrentNavigableMap is both concurrent and sorted, so it must be tested
                // before both of those branches.
                ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> AppUtils(13)
                ConcurrentMap::class.java.isAssignableFrom(rawType) -> ConcurrentMapFactory(16)
                SortedMap::class.java.isAssignableFrom(rawType) -> b2_2(19)
                // A parameterized map whose resolved key class is not String-compatible takes this
                // branch. For example, Map<Integer, X> does, while Map<String, X> and a raw Map
                // return null here and fall to k_2.
                type is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeUtils.rawClass(
                        TypeUtils.variant(
                            type.actualTypeArguments[0]
                        )
                    )
                ) -> Permissions(19)

                else -> null
            } ?: kotlin.jvm.internal.k_2(21)
        } else {
            // A type that is neither a collection nor a map goes straight to h_2.
            null
        } ?: h_2(rawType, type)) as ValueCreator<T>
    }

    /**
     * Prints only the registered providers, for diagnostics.
     */
    override fun toString(): String {
        return instanceCreators.toString()
    }

    /**
     * Serves raw-class matches. The cast to T is unchecked, so a provider returning the wrong type
     * fails only where the value is used.
     */
    private class CachedProviderAdapter<T>(private val provider: InstanceProvider, type: Type) : ValueCreator<T> {
        @Suppress("UNCHECKED_CAST")
        override fun produce(): T = provider.provide() as T
    }

    /**
     * Serves exact-type matches, with the same unchecked cast of whatever the provider returns.
     */
    private class ValueProviderAdapter<T>(private val provider: InstanceProvider, type: Type) : ValueCreator<T> {
        @Suppress("UNCHECKED_CAST")
        override fun produce(): T = provider.provide() as T
    }
}
