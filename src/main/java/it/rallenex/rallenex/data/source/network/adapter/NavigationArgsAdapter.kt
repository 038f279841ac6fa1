/*
 * Moshi adapter storing NavigationArgs as a JSON string holding an encoded object, converted
 * through a generic string-keyed map.
 */
package it.rallenex.rallenex.data.source.network.adapter

import it.rallenex.rallenex.data.model.NavigationArgs
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

object NavigationArgsAdapter {
    private val mapAdapter: JsonAdapter<Map<String, Any?>> = Moshi
        .Builder().build().adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * A decoded null gives empty args, and malformed text throws; numbers come back as Double, as
     * Moshi reads untyped values.
     */
    @FromJson
    fun fromJson(json: String): NavigationArgs =
        NavigationArgs(mapAdapter.fromJson(json).orEmpty())

    @ToJson
    fun toJson(navigationArgs: NavigationArgs): String =
        mapAdapter.toJson(navigationArgs.args.toMap())
}
