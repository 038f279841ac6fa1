/*
 * Thin helpers over the kotlinx.serialization builtins that build list and map serializers and a
 * nullable serializer.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable

fun <E> listSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> =
    ListSerializer(elementSerializer)

fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> =
    MapSerializer(keySerializer = keySerializer, valueSerializer = valueSerializer)

/**
 * Returns the receiver unchanged when its descriptor already allows null, so it is never wrapped
 * twice. Otherwise it returns the builtin nullable wrapper.
 */
fun <T: Any> KSerializer<T>.makeNullable(): KSerializer<T?> = if (descriptor.isNullable) {
    this as KSerializer<T?>
} else {
    nullable
}
