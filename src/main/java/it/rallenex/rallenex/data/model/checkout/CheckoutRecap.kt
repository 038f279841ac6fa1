/*
 * Data holder for the checkout recap payload. The non-null properties cartRecap, discountCodeForm
 * and buttonDismissDisclaimer must be present in the JSON, while every other property may be
 * absent or null. The keys fidelity_card and click_and_collect map to selmeNix and velraLix, so
 * for those two the JSON key differs from the property name.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix

@JsonClass(generateAdapter = true)
data class CheckoutRecap(
    @Json(name = "selection") val selection: CheckoutRecapSelection?,
    @Json(name = "cart_recap") val cartRecap: CartRecap,
    @Json(name = "button_discount_code") val buttonDiscountCode: List<DynamicStringComponent>?,
    @Json(name = "button_remove_discount_code") val buttonRemoveDiscountCode: String?,
    @Json(name = "discount_code_form") val discountCodeForm: DiscountCodeForm,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "disclaimer_info") val disclaimerInfo: String?,
    @Json(name = "disclaimer_description") val disclaimerDescription: List<DynamicStringComponent>?,
    @Json(name = "button_dismiss_disclaimer") val buttonDismissDisclaimer: String,
    @Json(name = "fidelity_card") val selmeNix: SelmeNix?,
    @Json(name = "click_and_collect") val velraLix: CallToAction?,
    @Json(name = "satisfaction_guarantee") val satisfactionGuarantee: CallToAction?,
)
