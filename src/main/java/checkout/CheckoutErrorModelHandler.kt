/*
 * Handles server errors, error clearing and notes submission for the checkout fragment, by mode.
 * Mode 0 posts the top-level message and shows each field error on the billing form. Mode 1 clears
 * the payment method error when the flag is true. Any other mode stores the notes text and
 * refetches the notes and recap steps.
 */
package checkout

import app.resource.Event
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutErrorModelHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val error = value as ErrorResponse<*>
                fragment.hideLoading()
                UiEvents.postMessage(error.error)
                // A null errors map or a null billing form shows no field errors.
                error.errors?.entries?.forEach { fragment.billingAddressForm?.showFieldError(it) }
            }

            1 -> {
                val cleared = value as Boolean
                if (cleared) {
                    fragment.paymentMethodViewModel.setError(null)
                }
            }

            else -> {
                val notes = value as String
                val viewModel = fragment.notesViewModel
                // Blank text becomes null, so it clears the stored value; for example "  " gives
                // null and " ab " gives "ab". Only non-empty text logs checkout_notes.
                val promoCode = notes.trim().ifEmpty { null }
                if (promoCode != null) {
                    val source = viewModel.notesSource
                    source?.promoCode = promoCode
                    source?.showStep(null)
                    source?.fetchCheckout(listOf("notes", "recap"))
                    viewModel.trackingService.logEvent("checkout_notes")
                } else {
                    val source = viewModel.notesSource
                    source?.promoCode = null
                    source?.showStep(null)
                    source?.fetchCheckout(listOf("notes", "recap"))
                }
            }
        }
    }
}
