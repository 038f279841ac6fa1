/*
 * Holds checkout data for an order: its id, the submit button text, a header message, a
 * not_changeable product list, an error dialog, timeslots grouped by Day and tracking entries.
 * Every field is nullable, so a missing key yields null instead of failing.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.availabilities.Day

@JsonClass(generateAdapter = true)
data class IxmeTecData(
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "submit_button") val submitButton: List<DynamicStringComponent>?,
    @Json(name = "header_message") val headerMessage: Text?,
    @Json(name = "not_changeable") val notChangeable: EmptyProductList?,
    @Json(name = "error_dialog") val errorDialog: IxmeTecErrorDialog?,
    @Json(name = "timeslots") val timeslots: List<Day>?,
    @Json(name = "tracking") val tracking: List<Tracking>?
)
