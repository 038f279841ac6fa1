/*
 * Holds the checkout data for editing an order as decoded from JSON, and presents it through
 * CheckoutInfo.
 */
package it.rallenex.rallenex.data.model.checkout

import app.checkout.state.CheckoutInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Widget

/**
 * Properties with nullable types may be absent or null in JSON; the adapter in the next file
 * rejects a missing or null value for every other property.
 */
@JsonClass(generateAdapter = true)
data class EditOrderCheckoutData(
    @Json(name = "header") override val header: Header,
    @Json(name = "sticky") val sticky: Widget,
    @Json(name = "delivery_slot") val deliverySlot: EditOrderCheckoutDeliverySlot,
    @Json(name = "delivery_address") val deliveryAddress: EditOrderCheckoutDeliveryAddress,
    @Json(name = "meal_vouchers") val mealVouchers: CheckoutMealVouchers?,
    @Json(name = "payment_method") val paymentMethod: EditOrderCheckoutPaymentMethod,
    @Json(name = "notes") val notes: EditOrderNormeLio?,
    @Json(name = "recap") override val recap: CheckoutRecap,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "field_overage") val fieldOverage: String?,
    @Json(name = "overage_tooltip") val overageTooltip: String?,
    @Json(name = "button_confirm") val buttonConfirm: String,
    @Json(name = "confirm_enabled") val confirmEnabled: Boolean,
    @Json(name = "disclaimer_notes") override val disclaimerNotes: List<String>?,
    @Json(name = "mobile_payment_auth_needed") val mobilePaymentAuthNeeded: Boolean?,
    @Json(name = "amount") override val amount: Double,
    @Json(name = "currency") val currency: String,
) : CheckoutInfo() {

    /**
     * Each inherited property returns one of this object's own fields and stores nothing itself.
     * For example, CheckoutInfo's title is the button_confirm text, isEnabled is confirm_enabled,
     * and subtitle is the currency string.
     */
    override val components: List<DynamicStringComponent>? get() = disclaimer
    override val message: String? get() = fieldOverage
    override val code: String? get() = overageTooltip
    override val title: String get() = buttonConfirm
    override val isEnabled: Boolean get() = confirmEnabled
    override val subtitle: String get() = currency
}
