/*
 * Holds the checkout payload decoded from JSON and exposes parts of it through the CheckoutInfo
 * base type. Each constructor parameter is bound to one JSON key by @Json. The getters below
 * re-expose some of these fields under base-class names, so code that only sees CheckoutInfo reads
 * buttonConfirm as title, currency as subtitle and fieldOverage as message. Six parameters are
 * non-null (header, recap, buttonConfirm, confirmEnabled, amount, currency), so they must come
 * from the JSON; the rest may be absent.
 */
package it.rallenex.rallenex.data.model.checkout

import app.checkout.state.CheckoutInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalWithContent
import it.rallenex.rallenex.data.model.Text

/**
 * Non-null parameters without a default must be supplied by the JSON. Only replacements has a
 * default, so it is the one optional parameter that can be left out of a direct constructor call.
 */
@JsonClass(generateAdapter = true)
data class CheckoutData(
    @Json(name = "header") override val header: Header,
    @Json(name = "alerts") val alerts: List<Text>?,
    @Json(name = "delivery_slot") val deliverySlot: CheckoutDeliverySlot?,
    @Json(name = "delivery_address") val deliveryAddress: CheckoutDeliveryAddress?,
    @Json(name = "meal_vouchers") val mealVouchers: CheckoutMealVouchers?,
    @Json(name = "payment_method") val paymentMethod: CheckoutPaymentMethod?,
    @Json(name = "notes") val normeLio: NormeLio?,
    @Json(name = "recap") override val recap: CheckoutRecap,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent?>?,
    @Json(name = "field_overage") val fieldOverage: String?,
    @Json(name = "overage_tooltip") val overageTooltip: String?,
    @Json(name = "button_confirm") val buttonConfirm: String,
    @Json(name = "confirm_enabled") val confirmEnabled: Boolean,
    @Json(name = "disclaimer_notes") override val disclaimerNotes: List<String>?,
    @Json(name = "amount") override val amount: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "subscription_modal") val modalWithContent: ModalWithContent?,
    @Json(name = "plus_reserved_modal") val plusReservedModal: ModalWithContent?,
    @Json(name = "replacements") val replacements: CheckoutReplacements? = null,
) : CheckoutInfo() {
    /**
     * These getters store nothing; each call reads the constructor value, so title always equals
     * buttonConfirm and isEnabled always equals confirmEnabled.
     */
    override val title: String? get() = buttonConfirm
    override val isEnabled: Boolean get() = confirmEnabled
    override val subtitle: String? get() = currency
    override val components: List<DynamicStringComponent?>? get() = disclaimer
    /**
     * This property is not marked override and returns disclaimerNotes. It therefore carries the
     * disclaimer_notes list and never the normeLio object read from the notes key.
     */
    val notes: List<String>? get() = disclaimerNotes
    override val message: String? get() = fieldOverage
    override val code: String? get() = overageTooltip

    // normeLio is listed as "notes", since the base class already owns a notes property
    override fun toString(): String =
        "CheckoutData(header=$header, alerts=$alerts, deliverySlot=$deliverySlot, " +
            "deliveryAddress=$deliveryAddress, mealVouchers=$mealVouchers, paymentMethod=$paymentMethod, " +
            "notes=$normeLio, recap=$recap, disclaimer=$disclaimer, fieldOverage=$fieldOverage, " +
            "overageTooltip=$overageTooltip, buttonConfirm=$buttonConfirm, confirmEnabled=$confirmEnabled, " +
            "disclaimerNotes=$disclaimerNotes, amount=$amount, currency=$currency, " +
            "modalWithContent=$modalWithContent, plusReservedModal=$plusReservedModal, replacements=$replacements)"
}
