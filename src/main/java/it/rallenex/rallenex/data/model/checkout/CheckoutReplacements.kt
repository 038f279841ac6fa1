/*
 * Describes the checkout replacements section: a required title, disclaimer, modal and enabled
 * flag, and one ReplacementItem per element under the JSON key list. The subtitle components,
 * selection map and tracking entries are optional.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class CheckoutReplacements(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>?,
    @Json(name = "disclaimer")
    val disclaimer: String,
    @Json(name = "replacements_modal")
    val replacementsModal: ReplacementsModal,
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "selection")
    val selection: Map<String, String>?,
    @Json(name = "list")
    val items: List<ReplacementItem>,
    @Json(name = "tracking")
    val tracking: List<Tracking>?
)
