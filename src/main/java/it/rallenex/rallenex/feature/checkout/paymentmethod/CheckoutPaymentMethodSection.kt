/*
 * A checkout section view for choosing a payment method, entering a card and managing invoice
 * billing addresses. Buttons forward to caller-set lambdas, and label properties write to the
 * views and often hide a button that has no text. The show* methods rebuild the payment-method and
 * billing-address rows in code and tag each one, and the set*Selected methods later read those
 * tags back to check the matching row. So the show* call must come first, and the selection must
 * be set again after each rebuild. The Stripe card widget is taken out of the layout at init and
 * only returns when showCardForm configures Stripe with a key.
 */
package it.rallenex.rallenex.feature.checkout.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import app.feature.country.AlertInfo
import app.checkout.state.PaymentMethodSelected
import app.helpers.SharedHelpers
import android.widget.Checkable
import android.widget.CheckedTextView
import it.rallenex.rallenex.data.model.address.BillingAddress
import app.address2.AddressFormView
import checkout.payment.AutoSaveSwitchListener
import checkout.payment.CardSwitchListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.stripe.android.PaymentConfiguration
import com.stripe.android.view.CardMultilineWidget
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.address.form.AddressFormWidget
import app.checkout3.BooleanCallback
import androidx.compose.ui.text.AnnotatedString

class CheckoutPaymentMethodSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), BooleanCallback {

    /**
     * Invoked by the extra-payment-methods button, and its result is discarded.
     */
    var cardPaymentMethodsBinder: (() -> Any?)? = null
    /** Chosen payment method (the list's rows). */
    var onPaymentMethodSelected: ((it.rallenex.rallenex.data.model.checkout.PaymentMethod) -> Unit)? = null
    /** The add-billing-address button. */
    var onAddPaymentMethod: (() -> Unit)? = null
    /**
     * Receives the card widget's cardParams when the save-card button is tapped.
     */
    var billingAddressesAdapter: ((Any?) -> Any?)? = null
    var addressSelectionListener: ((Any?) -> Unit)? = null
    var cardFormValidator: ((Any?) -> Unit)? = null
    var paymentMethodSelector: ((Boolean) -> Unit)? = null
    var creditCardController: ((Any?) -> Any?)? = null
    var paymentFormRenderer: (() -> Any?)? = null
    var analyticsTracker: (() -> Unit)? = null
    var cardListener: ((Any?) -> Unit)? = null
    var extraMethodsListener: ((Any?) -> Unit)? = null
    var saveCardListener: ((Any?) -> Unit)? = null
    /**
     * Invoked by the add-card button.
     */
    var billingAddressListener: (() -> Any?)? = null
    var invoiceListener: (() -> Any?)? = null

    val headerView: ComposeView
    private val sectionContainer: View
    private val cardsContainer: ViewGroup
    private val addBillingAddressArea: ViewGroup
    private val billingSectionContainer: ViewGroup
    private val creditCardLabelView: TextView
    private val creditCardRadio: RadioButton
    private val cardFormTitleView: TextView
    val cardInputWidget: CardMultilineWidget
    private val cardFormDisclaimerView: TextView
    private val saveCardButton: EverliButton
    private val paymentMethodsContainer: ViewGroup
    private val addCardButton: EverliButton
    private val extraPaymentMethodsButton: EverliButton
    private val invoiceSwitch: SwitchMaterial
    private val footerView: ComposeView
    private val invoiceFormContainer: ViewGroup
    private val billingAddressSwitcher: ViewSwitcher
    private val billingAddressFormWidget: AddressFormWidget
    private val billingAddressesList: ViewGroup
    private val addBillingAddressButton: EverliButton
    /** Where the card widget sits in the form while it is held out of it (see [showCardForm]). */
    private val cardInputParent: ViewGroup
    /**
     * Kept with the parent so showCardForm puts the widget back in the same place among its
     * siblings.
     */
    private val cardInputIndex: Int

    init {
        inflate(context, R.layout.cell_checkout_payment_method_and_invoices, this)
        headerView = findViewById(R.id.payment_header_view)
        sectionContainer = findViewById(R.id.section_container)
        cardsContainer = findViewById(R.id.cards_container)
        addBillingAddressArea = findViewById(R.id.add_billing_address_area)
        billingSectionContainer = findViewById(R.id.billing_section_container)
        creditCardLabelView = findViewById(R.id.credit_card_label)
        creditCardRadio = findViewById(R.id.credit_card_radio)
        cardFormTitleView = findViewById(R.id.card_form_title_view)
        cardInputWidget = findViewById(R.id.card_input_widget)
        cardFormDisclaimerView = findViewById(R.id.card_form_disclaimer_view)
        saveCardButton = findViewById(R.id.save_card_button)
        paymentMethodsContainer = findViewById(R.id.payment_methods_container)
        addCardButton = findViewById(R.id.add_card_button)
        extraPaymentMethodsButton = findViewById(R.id.extra_payment_methods_button)
        invoiceSwitch = findViewById(R.id.invoice_switch)
        footerView = findViewById(R.id.footer_view)
        invoiceFormContainer = findViewById(R.id.invoice_form_container)
        billingAddressSwitcher = findViewById(R.id.billing_address_switcher)
        billingAddressFormWidget = findViewById(R.id.billing_address_form_view)
        billingAddressesList = findViewById(R.id.billing_addresses_list)
        addBillingAddressButton = findViewById(R.id.add_billing_address_button)

        addCardButton.setOnClickAction { billingAddressListener?.invoke() }
        // The trailing Unit makes the click lambda return Unit whatever the binder returns.
        extraPaymentMethodsButton.setOnClickAction { cardPaymentMethodsBinder?.invoke(); Unit }
        // The add area opens the billing address form; the form's back returns to the list.
        addBillingAddressArea.setOnClickListener { billingAddressSwitcher.displayedChild = 1 }
        // Saving hands the typed card to the listener (null params when the form is incomplete).
        saveCardButton.setOnClickAction { billingAddressesAdapter?.invoke(cardInputWidget.cardParams) }
        // Only the first listener. The invoiceSwitchChecked setter replaces it with
        // AutoSaveSwitchListener, so which listener handles a user toggle depends on whether the
        // setter has run.
        invoiceSwitch.setOnCheckedChangeListener(CardSwitchListener(this))
        addBillingAddressButton.setOnClickAction { onAddPaymentMethod?.invoke() }
        billingAddressFormWidget.onBackPressed = { billingAddressSwitcher.displayedChild = 0 }
        // Stripe's card widget asks Stripe about the card's brands as soon as it joins the window,
        // which needs Stripe configured with a publishable key: the widget is held out of the form
        // until the checkout's payment section hands over its key.
        cardInputParent = cardInputWidget.parent as ViewGroup
        // Parent and index are read before removal, because after removeView the widget has no
        // parent to ask.
        cardInputIndex = cardInputParent.indexOfChild(cardInputWidget)
        cardInputParent.removeView(cardInputWidget)
    }

    /** Configures Stripe with the payment section's publishable key and puts the card widget in its form. */
    fun showCardForm(publishableKey: String) {
        PaymentConfiguration.init(context, publishableKey)
        // Stripe is configured on every call, but the widget is added only while detached, because
        // adding a view that already has a parent throws IllegalStateException.
        if (cardInputWidget.parent == null) cardInputParent.addView(cardInputWidget, cardInputIndex)
    }

    var addBillingAddressButtonLabel: AnnotatedString?
        get() = addBillingAddressButton.text
        set(value) {
            addBillingAddressButton.text = value
        }

    var addCardButtonLabel: AnnotatedString?
        get() = addCardButton.text
        set(value) {
            // No label, no button.
            addCardButton.text = value
            addCardButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    val billingAddressFormView: AddressFormView
        get() = billingAddressFormWidget

    var cardFormDisclaimer: CharSequence?
        get() = cardFormDisclaimerView.text
        set(value) {
            // Title and disclaimer go through bindTextAndVisibility with the same view as both
            // target and visibility holder.
            SharedHelpers.bindTextAndVisibility(cardFormDisclaimerView, value, cardFormDisclaimerView)
        }

    var cardFormTitle: CharSequence?
        get() = cardFormTitleView.text
        set(value) {
            SharedHelpers.bindTextAndVisibility(cardFormTitleView, value, cardFormTitleView)
        }

    var creditCardLabel: CharSequence
        get() = creditCardLabelView.text
        set(value) {
            creditCardLabelView.text = value
        }

    var extraPaymentMethodsLabel: AnnotatedString?
        get() = extraPaymentMethodsButton.text
        set(value) {
            extraPaymentMethodsButton.text = value
            // Same rule as the add-card label: a null or empty label such as AnnotatedString("")
            // hides the button.
            extraPaymentMethodsButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var invoiceSwitchChecked: Boolean
        get() = invoiceSwitch.isChecked
        set(value) {
            // The listener is detached while checking, so a change made in code does not reach a
            // listener as if the user had toggled the switch.
            invoiceSwitch.setOnCheckedChangeListener(null)
            invoiceSwitch.isChecked = value
            // From here on, user toggles go to AutoSaveSwitchListener.
            invoiceSwitch.setOnCheckedChangeListener(AutoSaveSwitchListener(this))
            // The invoice form follows the value and not the user's toggle, so it only changes
            // when this setter runs.
            invoiceFormContainer.visibility = if (value) VISIBLE else GONE
        }

    var invoiceSwitchLabel: CharSequence
        get() = invoiceSwitch.text
        set(value) {
            invoiceSwitch.text = value
        }

    var saveCardLabel: AnnotatedString?
        get() = saveCardButton.text
        set(value) {
            saveCardButton.text = value
        }

    override fun onResult(bool: Boolean) {
        // true shows the whole payment section and false removes it from layout.
        sectionContainer.visibility = if (bool) VISIBLE else GONE
    }

    fun setBillingAddressSelected(selectedBillingAddressId: String?) {
        val group = billingAddressesList
        for (i in 0 until group.childCount) {
            // findViewById also matches the view itself, so a row built by showBillingAddresses is
            // its own billing_address_item.
            val child = group.getChildAt(i)
            (child.findViewById<View>(R.id.billing_address_item) as Checkable)
                .isChecked = selectedBillingAddressId == child.tag as? String
        }
    }

    /**
     * One checkable row per payment method (tag = method name, card id and external payment id as
     * the PM_* tags that setPaymentMethodSelected reads; the row itself is its item_container): the
     * method's label and price; a disabled method cannot be chosen. A tap selects the method
     * (onPaymentMethodSelected).
     */
    fun showPaymentMethods(paymentMethods: List<it.rallenex.rallenex.data.model.checkout.PaymentMethod>) {
        // Old rows and their checked state are discarded, so setPaymentMethodSelected has to run
        // again after each call.
        paymentMethodsContainer.removeAllViews()
        paymentMethods.forEach { paymentMethod ->
            val row = CheckedTextView(context).apply {
                id = R.id.item_container
                tag = paymentMethod.name
                setTag(R.id.PM_CARD_ID, paymentMethod.cardId)
                setTag(R.id.PM_EXTERNAL_PAYMENT_ID, paymentMethod.externalPaymentId)
                // Nulls are dropped before joining with two spaces. For example, label "Card" with
                // price null gives "Card", and "Card" with "1,00" gives "Card  1,00".
                text = listOfNotNull(paymentMethod.label, paymentMethod.price).joinToString("  ")
                setCheckMarkDrawable(android.R.drawable.btn_radio)
                // A disabled row takes taps without calling its click listener.
                isEnabled = !paymentMethod.disabled
                // A CheckedTextView does not check itself on click, so the row looks selected only
                // once setPaymentMethodSelected runs with the new choice.
                setOnClickListener { onPaymentMethodSelected?.invoke(paymentMethod) }
            }
            paymentMethodsContainer.addView(row)
        }
    }

    /**
     * One checkable row per billing address (tag = address id, the row itself is the
     * billing_address_item that setBillingAddressSelected checks). A tap hands the address to
     * [onSelect].
     */
    fun showBillingAddresses(addresses: List<BillingAddress>, onSelect: (BillingAddress) -> Unit) {
        billingAddressesList.removeAllViews()
        addresses.forEach { address ->
            val row = CheckedTextView(context).apply {
                id = R.id.billing_address_item
                tag = address.id
                // Name, heading and details go on separate lines, with any null part left out.
                text = listOfNotNull(address.addressName, address.addressHeading, address.addressDetails).joinToString("\n")
                setCheckMarkDrawable(android.R.drawable.btn_radio)
                // As with payment rows, a tap does not check the row; setBillingAddressSelected
                // has to mark it.
                setOnClickListener { onSelect(address) }
            }
            billingAddressesList.addView(row)
        }
    }

    fun setPaymentMethodSelected(selectedPaymentMethod: PaymentMethodSelected?) {
        val group = paymentMethodsContainer
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // The row carries item_container as its own id, so this lookup returns the row itself.
            val checkedFrameLayout = child.findViewById<View>(R.id.item_container) as Checkable
            val childPaymentId = child.tag as? String
            val cardId = child.getTag(R.id.PM_CARD_ID) as? String
            val externalPaymentId = child.getTag(R.id.PM_EXTERNAL_PAYMENT_ID) as? String
            // An external payment match wins, then a card id match, then the plain method id
            val checked = if (externalPaymentId != null && externalPaymentId == selectedPaymentMethod?.selectedExternalPaymentId) {
                true
            } else if (cardId != null) {
                cardId == selectedPaymentMethod?.selectedCardId
            } else {
                val selectedMethodId = selectedPaymentMethod?.selectedPaymentMethod
                selectedMethodId == childPaymentId && externalPaymentId != "150"
            }
            checkedFrameLayout.isChecked = checked
        }
    }

    /**
     * Message, title and confirm label all come from confirmationAlert. The confirm button runs
     * the alert's action, if any, and then closes the dialog (as DismissDialogListener does).
     */
    fun showConfirmationAlert(confirmationAlert: AlertInfo) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(confirmationAlert.message)
        // The confirm button runs the optional action first and only then closes the dialog.
        builder.setPositiveButton(confirmationAlert.buttonLabel) { dialog, _ ->
            confirmationAlert.action?.invoke()
            dialog.dismiss()
        }
        // The alert's title text labels the negative button, which closes the dialog with no
        // action.
        builder.setNegativeButton(confirmationAlert.title, null)
        builder.show()
    }

    companion object {
        const val EMPTY_INDEX = 0
    }
}
