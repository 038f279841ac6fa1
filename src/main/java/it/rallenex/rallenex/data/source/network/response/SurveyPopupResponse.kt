/*
 * Models a popup payload with a required DynamicStringComponent title and content, plus an
 * optional list of Button entries.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class SurveyPopupResponse(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "content") val content: List<DynamicStringComponent>,
    @Json(name = "buttons") val buttons: List<Button>?
)
