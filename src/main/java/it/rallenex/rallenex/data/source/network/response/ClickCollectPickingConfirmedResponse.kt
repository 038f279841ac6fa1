/*
 * Holds two required lists of DynamicStringComponent, for title and subtitle, and one required
 * Button, each read from the JSON key of the same name.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class ClickCollectPickingConfirmedResponse(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>,
    @Json(name = "button") val button: Button,
)
