/*
 * Describes the replacements screen: its texts, the cart product being replaced, the candidate
 * replacement products and the content to show when there are none. Every property is nullable, so
 * any key may be missing or null in the JSON. The @Json names map snake_case keys onto the
 * properties, e.g. button_cancel onto skipButton.
 */
package it.rallenex.rallenex.data.model.replacements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.Text

@JsonClass(generateAdapter = true)
data class ReplacementsScreenData(
    @Json(name = "title") val title: String?,
    @Json(name = "disclaimer") val disclaimer: Text?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "skip_label") val skipButtonLabel: List<DynamicStringComponent>?,
    @Json(name = "button_cancel") val skipButton: List<DynamicStringComponent>?,
    @Json(name = "search_placeholder") val searchPlaceholder: List<DynamicStringComponent>?,
    @Json(name = "search_link") val searchLink: String?,
    @Json(name = "product") val product: CartItem?,
    @Json(name = "replacements") val replacements: List<ReplacementProduct>?,
    @Json(name = "no_replacements") val noReplacements: EmptyProductList?,
)
