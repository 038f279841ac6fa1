/*
 * Holds a form's title, save button text, optional disclaimer and nested Stripe configuration.
 * Only disclaimer may be null, and the whole form can be parcelled because StripeConfig is
 * Parcelable too.
 */
package it.rallenex.rallenex.data.model.creditcard

import android.os.Parcelable
import it.rallenex.rallenex.data.model.checkout.StripeConfig
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class CreditCardForm(
	@param:Json(name = "title") val title: String,
	@param:Json(name = "disclaimer") val disclaimer: String?,
	@param:Json(name = "button_save") val buttonSave: String,
	@param:Json(name = "stripe_config") val stripeConfig: StripeConfig,
) : Parcelable
