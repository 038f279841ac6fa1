/*
 * Holds a search screen's data read from JSON: a required placeholder text and list of
 * suggestions, with optional close-button text, a title and an empty-list placeholder.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.ModelBase

@JsonClass(generateAdapter = true)
data class SearchData(
    @Json(name = "button_close") val buttonClose: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "search_placeholder") val searchPlaceholder: String,
    @Json(name = "empty_list_placeholder") val emptyListPlaceholder: List<DynamicStringComponent>?,
    @Json(name = "suggestions") val body: List<ModelBase>
)
