/*
 * Acts as a one-argument callback that runs one of eight actions on its bound receiver, picked by
 * caseId: a suspending ApiCalls.searchAddress call, filling the registration confirmation texts,
 * filling the notes screen, setting a TextView's text, showing a save-cart dialog with a text
 * input, rebuilding the payment method rows, showing the edit-order payment selection, or a
 * recover-list message. Each case casts receiver and argument to its own types, so a wrong pairing
 * throws ClassCastException. Case 5 resets the credit card views and then either reveals the
 * add-card entry or adds one row per method.
 */
package app.bridge3

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiCalls
import cart.CartFragment
import cart.SaveCartDialogListener
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.model.CardBrand
import compat.Api23Impl
import app.view.binding.RegistrationConfirmationBinding
import store.promo.ShowDialog
import helpers.setTextOrHide
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutPaymentMethodSelection
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.screen.PasswordResetEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.data.model.screen.RecaptchaEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.feature.authentication.registration.confirmation.RegistrationConfirmationFragment
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import text.toStyledText
import views.applyText
import views.applyTextOrHide

class ViewCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which referenced member invoke() runs.
    @JvmField val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // caseId never changes after construction, and any value outside 0 to 6 lands in the
        // RecoverShoppingListFragment branch.
        return when (caseId) {
            0 -> (this.receiver as ApiCalls).searchAddress(value as Continuation<Any?>)
            1 -> {
                val screen = value as Screen
                val fragment = this.receiver as RegistrationConfirmationFragment
                val property = RegistrationConfirmationFragment.delegatedProperties[0]
                // The binding is read through the fragment's property delegate with its first
                // delegated property, the same lookup a delegated property read performs.
                val binding = fragment.bindingDelegate.getValue(fragment, property) as RegistrationConfirmationBinding

                val titleTextView = binding.titleTextView
                val descriptionTextView = binding.descriptionTextView
                val additionalInfoTextView = binding.additionalInfoTextView
                val resendCodeTitleTextView = binding.resendCodeTitleTextView
                val resendCodeButton = binding.resendCodeButton

                // Screen types other than these three leave every view untouched; only the
                // registration screen sets additionalInfoTextView, so the other two keep whatever
                // text it already held.
                when (screen) {
                    is RegistrationEmailConfirmationScreen -> {
                        titleTextView.text = screen.title
                        descriptionTextView.text = screen.description
                        additionalInfoTextView.text = screen.additionalInfo
                        resendCodeTitleTextView.text = screen.resendCodeTitle
                        resendCodeButton.text = screen.resendCodeLabel
                    }
                    is PasswordResetEmailConfirmationScreen -> {
                        titleTextView.text = screen.title
                        descriptionTextView.text = screen.description
                        resendCodeTitleTextView.text = screen.resendCodeTitle
                        resendCodeButton.text = screen.resendCodeLabel
                    }
                    is RecaptchaEmailConfirmationScreen -> {
                        titleTextView.text = screen.title
                        descriptionTextView.text = screen.description
                        resendCodeTitleTextView.text = screen.resendCodeTitle
                        resendCodeButton.text = screen.resendCodeLabel
                    }
                }
                Unit
            }
            2 -> {
                val screen = value as JallaVoScreen
                val binding = (this.receiver as JallaVoFragment).requireBinding()
                with(binding) {
                    toolbarLayout.toolbar.setTitle(screen.title)
                    descriptionTextView.text = screen.description
                    notesInputLayout.setHint(screen.inputHint)
                    // Only the info text passes through toStyledText; title, description and hint
                    // are set as given.
                    infoTextView.text = screen.infoText.toStyledText()
                }
                Unit
            }
            3 -> {
                val text = value as String
                (this.receiver as TextView).applyText(text)
                Unit
            }
            4 -> {
                val dialog = value as ShowDialog
                val fragment = this.receiver as CartFragment
                val context = fragment.context
                // Without a context nothing is inflated and no dialog is shown.
                if (context != null) {
                    // The view is inflated with no parent and not attached, because it is handed
                    // to the builder's params rather than added to a view hierarchy here.
                    val dialogView = LayoutInflater.from(context).inflate(2131492970, null, false)
                    val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.inputLayout)
                    val editText = dialogView.findViewById<TextInputEditText>(R.id.editText)
                    // The dialog message is used as the input's hint; the message itself is never
                    // set on the params.
                    inputLayout.hint = dialog.message

                    val builder = AlertDialog.Builder(context)
                    val params = builder.a
                    params.d = dialog.title
                    params.p = dialogView
                    // The listener gets the fragment and the edit text, which gives the confirm
                    // action access to the typed text.
                    builder.d(dialog.confirmLabel, SaveCartDialogListener(fragment, editText))
                    builder.b(dialog.cancelLabel)
                    builder.e()
                }
                Unit
            }

            5 -> {
                val paymentMethods = value as List<PaymentMethod>
                val section = this.receiver as CheckoutPaymentMethodSection
                // Every call clears the rows and resets the credit card views first, so a list
                // without an unsaved credit card entry leaves the add-card view hidden and the
                // checkbox unchecked, and an empty list leaves nothing shown.
                section.paymentMethodsContainer.removeAllViews()
                section.addCreditCardView.visibility = View.GONE
                section.creditCardFormView.visibility = View.GONE
                section.addCreditCardCheckbox.isChecked = false

                paymentMethods.forEach { paymentMethod ->
                    if (paymentMethod.name == "stripe_credit_card" && paymentMethod.cardId == null) {
                        section.addCreditCardView.visibility = View.VISIBLE
                        section.creditCardLabelView.visibility = View.GONE
                        section.setCreditCardLabel(paymentMethod.label)
                    } else {
                        // The name, card id and external id are stored as tags on the row, the
                        // last two under their own keys and possibly null.
                        val paymentMethodView = h0_2.s(section.paymentMethodsContainer, 2131493071).apply {
                            tag = paymentMethod.name
                            setTag(R.id.payment_method_card_id, paymentMethod.cardId)
                            setTag(R.id.payment_method_external_id, paymentMethod.externalPaymentId)
                        }

                        paymentMethodView.findViewById<ImageView>(R.id.logoImageView).setImageResource(
                            when {
                                // With externalPaymentId null or "150" the icon follows the name,
                                // and stripe_credit_card uses its card brand's icon; any other
                                // external id gets the same icon as tpay. Example: name "cash"
                                // with external id "7" shows the tpay icon, not the cash one.
                                paymentMethod.externalPaymentId == null || paymentMethod.externalPaymentId == "150" -> when (paymentMethod.name) {
                                    "stripe_credit_card" -> CardBrand.fromCode(paymentMethod.cardBrand).icon
                                    "google_pay" -> 2131165671
                                    "cash" -> 2131165487
                                    "pos" -> 2131165559
                                    "tpay" -> 2131165670
                                    else -> 2131165507
                                }
                                else -> 2131165670
                            }
                        )

                        paymentMethodView.findViewById<TextView>(R.id.titleTextView).text = paymentMethod.label

                        val priceTextView = paymentMethodView.findViewById<TextView>(R.id.notAvailableTextView)
                        priceTextView.applyTextOrHide(paymentMethod.price, priceTextView)

                        // setTextOrHide sets the confirm button's visibility, which decides the
                        // vertical padding just below; unlike billing rows, payment rows keep
                        // their background color.
                        val confirmButton = paymentMethodView.findViewById<EverliButton>(R.id.confirmButton).apply {
                            setTextOrHide(paymentMethod.buttonConfirm?.toStyledText(), this)
                        }

                        val padding = if (confirmButton.visibility == View.VISIBLE) section.resources.getDimensionPixelSize(2131099823) else 0
                        paymentMethodView.setPaddingRelative(paymentMethodView.paddingStart, padding, paymentMethodView.paddingEnd, padding)

                        // Inside this apply block, this is the delete button; the block also wires
                        // the row and confirm clicks.
                        paymentMethodView.findViewById<EverliButton>(R.id.deleteButton).apply {
                            setTextOrHide(paymentMethod.buttonDelete?.toStyledText(), this)
                            paymentMethodView.setOnClickListener {
                                section.setActivePaymentMethod(paymentMethod, paymentMethodView)
                            }
                            confirmButton.setOnClick {
                                section.requestConfirmDeleteExternalPayment()
                            }
                            setOnClick {
                                section.requestDeletePaymentMethod(paymentMethod)
                            }

                            // A disabled method is drawn at 0.4 alpha, its radio button is made
                            // invisible while still taking its space, its delete button is
                            // disabled, and the row tap is replaced so it reports the disabled
                            // method to the section instead of selecting it; the confirm click
                            // stays wired.
                            if (paymentMethod.disabled) {
                                val containerRow = paymentMethodView.findViewById<View>(R.id.containerRow)
                                containerRow.alpha = 0.4f
                                // Api23Impl.update is only called from API 23 on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Api23Impl.update(containerRow)
                                }
                                paymentMethodView.findViewById<View>(R.id.radioButton).visibility = View.INVISIBLE
                                this.isEnabled = false
                                paymentMethodView.setOnClickListener {
                                    section.onDisabledPaymentMethodClick(paymentMethod)
                                }
                            }
                        }
                        section.paymentMethodsContainer.addView(paymentMethodView)
                    }
                }
                Unit
            }

            6 -> {
                val paymentMethodSelection = value as EditOrderCheckoutPaymentMethodSelection
                // Only the payment method row of the binding is used, and it is marked activated
                // on every update.
                val paymentMethodBinding = (this.receiver as EditOrderCheckoutFragment).requireBinding().paymentMethodRow
                with(paymentMethodBinding) {
                    labelTextView.text = paymentMethodSelection.label
                    priceTextView.applyTextOrHide(paymentMethodSelection.price, priceTextView)
                    rowContainer.isActivated = true
                }
                Unit
            }
            else -> {
                (this.receiver as RecoverShoppingListFragment).showMessage(value as CharSequence)
                Unit
            }
        }
    }

    /**
     * Metadata names CartFragment.showSaveCartConfirmDialog for caseId 4 and
     * ApiCalls.searchAddress otherwise; arity 1 and flags 0 are the same for both.
     */
    constructor(receiver: Any?, caseId: Int) : this(
        1,
        receiver,
        if (caseId == 4) CartFragment::class.java else ApiCalls::class.java,
        if (caseId == 4) "showSaveCartConfirmDialog" else "searchAddress",
        if (caseId == 4) "showSaveCartConfirmDialog(Lit/rallenex/rallenex/data/model/cart/ShowDialog;)V"
        else "searchAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        caseId
    )
}
