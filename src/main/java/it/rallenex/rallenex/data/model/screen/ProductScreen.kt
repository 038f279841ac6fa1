package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The product screen's entry in Screens: the message shown when a product has been removed from
 * the cart. The string passed to Screen is fixed, and the adapter neither reads nor writes it.
 */
@JsonClass(generateAdapter = true)
data class ProductScreen(
    @Json(name = "cart_delete_success") val cartDeleteSuccess: String?,
) : Screen("product")
