/*
 * Groups suggested SearchTerm values under a required type string and an optional title of dynamic
 * string components.
 */
package it.rallenex.rallenex.data.model

import app.model.ModelBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTermSuggestions(
    @param:Json(name = "title") val title: List<DynamicStringComponent>?,
    @param:Json(name = "type") val type: String,
    @param:Json(name = "values") val values: List<SearchTerm>,
) : ModelBase(0)
