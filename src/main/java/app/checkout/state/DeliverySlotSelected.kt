/*
 * Holds a chosen delivery date and time slot with its cost and cost variation, plus an optional
 * badge, original cost, timeframe and slot type.
 */
package app.checkout.state

data class DeliverySlotSelected(
    val selectedDate: String,
    val selectedTime: String,
    val selectedTimeEnd: String?,
    val selectedTimeDeliveryCost: Double,
    val selectedTimeDeliveryCostVariation: Double,
    val selectedTimeDeliveryCostVariationBadge: String?,
    val deliveryCostVariationOriginal: Double?,
    val selectedTimeframe: Int?,
    val selectedTimeSlotType: String?
)
