/*
 * Holds a titled list of cart items of a given type, read from JSON keys title, type and values;
 * only title may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.ModelBase

@JsonClass(generateAdapter = true)
data class SearchProductSuggestions(
    @Json(name = "title")
    val title: List<DynamicStringComponent>?,
    @Json(name = "type")
    val type: String,

    @Json(name = "values")
    val values: List<CartItem>
) : ModelBase(0)
