/*
 * Models a JSON object holding a required DynamicStringComponent list plus required text and
 * background Color2 values.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import app.ui.theme.Color2

@JsonClass(generateAdapter = true)
data class ShowMore(
    @Json(name = "value") val value: List<DynamicStringComponent>,
    @Json(name = "text_color") val textColor: Color2,
    @Json(name = "bg_color") val backgroundColor: Color2
)
