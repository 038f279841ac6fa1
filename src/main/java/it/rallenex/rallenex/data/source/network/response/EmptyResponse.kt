/*
 * Marker type for responses whose body carries no fields to keep.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyResponse
