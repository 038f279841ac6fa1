/*
 * Groups a required ManualProductForm with optional form_data and add_to_cart values, mapped from
 * the snake_case JSON keys in the annotations.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualProduct(
    @Json(name = "form") val form: ManualProductForm,
    @Json(name = "form_data") val formData: ManualProductData?,
    @Json(name = "add_to_cart") val addToCart: AddToCart?
)
