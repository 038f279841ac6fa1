/*
 * Routes one call to one of twelve numbered handlers, or to a fallback, picked by the integer kind
 * fixed when the object is built. Each handler casts target to the type it needs and casts the
 * argument to the payload type for that kind. If kind, target and argument do not match, the call
 * fails at the first cast. Kind 1 returns the offset it reads. Every other kind returns Unit,
 * including the fallback, which hands the argument as a UiAction to a function target.
 */
package app.navigation

import android.view.View
import android.widget.EditText
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import addtocart.AddToCartViewModel
import app.architecture.BaseWidgetFragment
import app.architecture.UiAction
import app.callbacks.WidgetCallback
import app.checkout3.CheckoutBaseFragment
import app.dynamictext.ErrorResponseParser
import app.dynamictext.toAnnotatedText
import app.helpers.hideKeyboard
import app.registration.RegistrationField
import app.resource.Event
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.notes.NormeLioSection
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment
import it.rallenex.rallenex.feature.root.RootActivity

/**
 * Nothing checks at construction that target suits kind; a mismatch only shows up when the object
 * is invoked.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The meaning of p1 depends on kind and is ignored by kind 1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null argument fails this cast, so callers must always pass a Boolean for kind
                // 0.
                val consentGiven = p1 as Boolean
                val activity = target as RootActivity
                activity.oneTrust.updateConsent(consentGiven, activity)
            }
            // Reads the State on every call, so each invocation returns the current offset rather
            // than one captured earlier.
            1 -> return (target as State<IntOffset>).value
            2 -> {
                val error = p1 as Throwable
                val response = ErrorResponseParser.parse(error)
                val fragment = target as WidgetDialogFragment
                // The error message is shown before the dialog is dismissed.
                fragment.showError(response.message)
                fragment.dismissDialog(false, false)
            }
            // When adapterCallbacks is null the link is dropped without any effect.
            3 -> {
                val link = p1 as ModalLink
                (target as ExtendedCampaignsFragment).adapterCallbacks?.let { it.linkHandler.open(link) }
            }
            // A null argument is allowed here and is stored as the note.
            4 -> (target as AddToCartViewModel).productNote = p1 as String?
            5 -> {
                // False does nothing; only true hides the loading state and, if the focused view
                // is an EditText, the keyboard.
                if (p1 as Boolean) {
                    val productFragment = target as ManualProductFragment
                    productFragment.hideLoading()
                    (productFragment.activity?.currentFocus as? EditText)?.let { editText ->
                        hideKeyboard(editText, productFragment.inputMethodManager())
                    }
                }
            }
            // Target is a two-argument function, and this kind always supplies
            // RegistrationField.PWD as the first argument.
            6 -> (target as (RegistrationField, String) -> Unit)(RegistrationField.PWD, p1 as String)
            7 -> (target as NormeLioSection).setSaveButtonLabel(toAnnotatedText(p1 as String))
            8 -> {
                // The delivery slots are refreshed only on true.
                if (p1 as Boolean) {
                    val checkoutFragment = target as CheckoutFragment
                    checkoutFragment.deliverySlotViewModel.refresh()
                }
            }
            9 -> {
                val cardData = p1 as CreditCardForm
                val section = target as CheckoutPaymentMethodSection
                // The title, disclaimer and save-button label all come from one CreditCardForm;
                // only the button text is converted to annotated text.
                section.setCardFormTitle(cardData.title)
                section.setCardFormDisclaimer(cardData.disclaimer)
                section.setSaveCardLabel(toAnnotatedText(cardData.buttonSave))
            }
            10 -> {
                val label = p1 as String?
                val fragment = target as CheckoutBaseFragment
                // A null or empty label (for example "") hides the loading view and clears the
                // checkbox text; any other label sets the text and shows the loading view.
                if (label.isNullOrEmpty()) {
                    fragment.loadingView?.visibility = View.GONE
                    fragment.termsCheckBox?.text = null
                } else {
                    fragment.termsCheckBox?.text = label
                    fragment.loadingView?.visibility = View.VISIBLE
                }
            }
            // A null event is skipped; otherwise a new WidgetCallback is built for each call and
            // passed to handleContent together with false.
            11 -> (p1 as Event<*>?)?.handleContent(WidgetCallback(target as BaseWidgetFragment, 7), false)
            else -> (target as (UiAction) -> Unit)(p1 as UiAction)
        }
        // Reached by every kind except 1, including the fallback branch.
        return Unit
    }
}
