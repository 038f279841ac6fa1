/*
 * Describes the delivery-slot step of checkout as parsed from JSON. It has a required title,
 * enabled flag and required-error text, plus an optional selection, funnel, tracking entries and
 * subscription call to action. @Json maps each property to its snake_case key.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Tracking

@JsonClass(generateAdapter = true)
data class CheckoutDeliverySlot(
    @Json(name = "title")
    val title: String,

    @Json(name = "selection")
    val selection: CheckoutDeliverySlotSelection?,

    @Json(name = "enabled")
    val enabled: Boolean,

    @Json(name = "funnel")
    val funnel: String?,

    @Json(name = "error_required")
    val errorRequired: String,

    @Json(name = "tracking")
    val tracking: List<Tracking>?,

    @Json(name = "subscription_cta")
    val subscriptionCTA: CallToAction?,
)
