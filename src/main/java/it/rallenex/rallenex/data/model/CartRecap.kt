package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.checkout.ServiceFees

/**
 * The cart totals widget ("cart-recap"). Only widget_id and widget_type are required;
 * CartRecapJsonAdapter reads and writes it, and sets layout after construction.
 */
@JsonClass(generateAdapter = true)
data class CartRecap(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "details") val details: List<ItemRow>?,
    @Json(name = "total") val total: ItemRow?,
    @Json(name = "pre_authorization_total_accordion") val preAuthorizationTotal: Accordion?,
    @Json(name = "fidelity_card_accordion") val selmeNixAccordion: Accordion?,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "disclaimer_background_color") val disclaimerBackgroundColor: Color2?,
    @Json(name = "banner") val banner: CallToAction?,
    @Json(name = "service_fees") val serviceFees: ServiceFees?,
) : Widget()
