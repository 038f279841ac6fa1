/*
 * Models one card widget read from JSON: the id and type it shares with Widget, optional color,
 * icon, link, origin and text parts, a required resource kind, and optional buttons, resource and
 * delete form. Each @Json name is the wire key that CardJsonAdapter reads and writes.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "background_color") val backgroundColor: SectionColor?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "resource_type") val resourceType: ResourceType,
    @Json(name = "origin") val origin: String?,
    @Json(name = "resource") val resource: ButtonResource?,
    @Json(name = "delete_form") val deleteForm: DeleteConfirmationData?,
    @Json(name = "text") val text: List<DynamicStringComponent>?,
    @Json(name = "text_big") val textBig: List<DynamicStringComponent>?,
    @Json(name = "footer") val footer: List<DynamicStringComponent>?,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "buttons") val buttons: List<Button>?
) : Widget(

) {
    /**
     * Picks the kind of resource a card carries. A constant is matched only by its exact wire
     * name, separator included, so ORDER_CLAIM is read from "order_claim" while the others use
     * hyphens.
     */
    enum class ResourceType {
        @Json(name = "unknown")
        UNKNOWN,

        @Json(name = "credit-card")
        CREDIT_CARD,

        @Json(name = "address")
        ADDRESS,

        @Json(name = "selected-store")
        SELECTED_STORE,

        @Json(name = "order-info")
        ORDER_INFO,

        @Json(name = "order_claim")
        ORDER_CLAIM,

        @Json(name = "flat-centered")
        FLAT_CENTERED
    }
}
