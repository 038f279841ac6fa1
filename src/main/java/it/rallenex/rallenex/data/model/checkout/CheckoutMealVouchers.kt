/*
 * Holds the meal-voucher section of checkout read from JSON: display text as
 * DynamicStringComponent lists, an optional selection, an enabled flag, skip settings and optional
 * Edenred details.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title, enabled and confirmButton are non-null, so the adapter rejects any payload that
 * lacks them.
 */
@JsonClass(generateAdapter = true)
data class CheckoutMealVouchers(
  @Json(name = "title") val title: List<DynamicStringComponent>,

  @Json(name = "selection") val selection: MealVouchersSelection?,

  @Json(name = "enabled") val enabled: Boolean,

  @Json(name = "button_confirm") val confirmButton: List<DynamicStringComponent>,

  @Json(name = "skip_label") val skipLabel: List<DynamicStringComponent>?,

  @Json(name = "should_be_skipped") val shouldBeSkipped: Boolean?,

  @Json(name = "edenred") val edenred: Edenred?
)
