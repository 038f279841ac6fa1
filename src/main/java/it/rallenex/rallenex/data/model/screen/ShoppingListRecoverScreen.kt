package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The shopping-list recovery screen's entry in Screens: the text of its add-to-cart button, which
 * the screen also shows as its title. The string passed to Screen is fixed, and the adapter
 * neither reads nor writes it.
 */
@JsonClass(generateAdapter = true)
data class ShoppingListRecoverScreen(
    @Json(name = "button_add_to_cart") val buttonAddToCart: String?,
) : Screen("shopping_list_recover")
