/*
 * A request body with no properties, which is serialized as an empty JSON object.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyRequest
