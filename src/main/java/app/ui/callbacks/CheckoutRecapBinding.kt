package app.ui.callbacks

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.checkout.DiscountCodeForm
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import app.checkout.state.ShowDisclaimerDescription
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.checkout.state.RecapDisclaimer
import app.components.SelmeNixUi
import app.cta.setCallToAction
import app.dynamictext.buildAnnotatedString
import app.dynamictext.observeWith
import app.dynamictext.toAnnotatedText
import app.dynamictext.toSpannableWithDefaults
import app.cart3.CartRecapContent
import app.theme.ColorDefaults
import app.theme.StateColor
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix

/**
 * Ties each recap field to its section builder for as long as owner is active, so every new value
 * rebuilds only that part of the section.
 */
fun CheckoutRecapViewModel.bindRecapSection(
    section: CheckoutRecapSection,
    owner: LifecycleOwner
) {
    components.observe(owner, FunctionObserver { section.buildCheckoutRecap(it) })
    title.observe(owner, FunctionObserver { section.buildLegacyViews(it) })
    cart.observe(owner, FunctionObserver { section.buildStoreList(it) })
    disclaimer.observe(owner, FunctionObserver { section.buildDisclaimerList(it) })
    callToAction.observe(owner, FunctionObserver { section.buildCallToAction(it) })
    selmeNix.observe(owner, FunctionObserver { section.buildSelmeNix(it) })
    secondaryAction.observe(owner, FunctionObserver { section.buildSecondaryAction(it) })
    // These three fields carry Event wrappers rather than plain values, so they go through
    // observeWith instead of FunctionObserver.
    codeEnabled.observeWith(owner) { section.buildCodeSection(it) }
    discountCodeForm.observeWith(owner) { section.showDiscountCodeDialog(it) }
    disclaimerDescription.observeWith(owner) { section.showDisclaimerDescription(it) }
}

private fun CheckoutRecapSection.showDiscountCodeDialog(it: DiscountCodeForm) {
    // Inflated with no parent; the dialog attaches the view through setView.
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_discount_code, null, false)
    val textInputLayout: TextInputLayout = view.findViewById(R.id.til_value)
    val textInputEditText: TextInputEditText = view.findViewById(R.id.tiet_value)
    textInputLayout.hint = it.fieldDiscountCode
    val alertDialogBuilder = AlertDialog.Builder(context).apply {
        setTitle(it.title)
        setView(view)
        // The click handler keeps the edit text so the code is read when confirm is pressed, not
        // when the dialog opens.
        setPositiveButton(it.buttonConfirm, NoteDialogClickListener(this@showDiscountCodeDialog, textInputEditText))
        // A null listener leaves the negative button only dismissing the dialog.
        setNegativeButton(it.buttonCancel, null)
    }
    alertDialogBuilder.show()
}

private fun CheckoutRecapSection.showDisclaimerDescription(disclaimer: ShowDisclaimerDescription) {
    AlertDialog.Builder(context).apply {
        setMessage(
            this@showDisclaimerDescription.context.toSpannableWithDefaults(2, disclaimer.description),
        )
        setPositiveButton(disclaimer.dismissButton, null)
    }.create().apply {
        show()
    }
}

// The section builders bindRecapSection calls, one per recap field (the bodies of the compiled
// recap observers).

/** The apply-discount button's label; a null list gives a null label. */
private fun CheckoutRecapSection.buildCheckoutRecap(components: List<DynamicStringComponent>?) {
    discountCodeButtonLabel = components?.buildAnnotatedString()
}

/** The remove-discount button's label; a null string gives a null label. */
private fun CheckoutRecapSection.buildLegacyViews(text: String?) {
    removeDiscountCodeButtonLabel = text?.toAnnotatedText()
}

/** The cart summary (items, fees, totals) in the summary compose view. */
private fun CheckoutRecapSection.buildStoreList(cartRecap: CartRecap) {
    summaryComposeView.setContent {
        ThemeLocals.ThemeContent { CartRecapContent(cartRecap) }
    }
}

/**
 * The disclaimer under the discount buttons, followed by its info in the secondary text colour.
 * A null disclaimer only hides the view.
 */
private fun CheckoutRecapSection.buildDisclaimerList(disclaimer: RecapDisclaimer?) {
    val discountInfoView = discountInfoText
    if (disclaimer != null) {
        val spannableBuilder = SpannableStringBuilder(
            toSpannableWithDefaults(context, 2, disclaimer.disclaimer)
        )
        val info = disclaimer.info
        if (info != null) {
            spannableBuilder.append(" ")
            // The secondary colour covers only the info text, not the separating space.
            val start = spannableBuilder.length
            spannableBuilder.append(info)
            spannableBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textSecondary)),
                start,
                spannableBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        discountInfoView.text = spannableBuilder
        discountInfoView.visibility = View.VISIBLE
    } else {
        discountInfoView.visibility = View.GONE
    }
}

/** The click-and-collect call to action; none hides its view. */
private fun CheckoutRecapSection.buildCallToAction(callToAction: CallToAction?) {
    if (callToAction != null) {
        discountComposeView.setCallToAction(callToAction)
        discountComposeView.visibility = View.VISIBLE
    } else {
        discountComposeView.visibility = View.GONE
    }
}

/** The fidelity card; none hides its view. */
private fun CheckoutRecapSection.buildSelmeNix(selmeNix: SelmeNix?) {
    if (selmeNix != null) {
        SelmeNixUi.bindCard(removeDiscountComposeView, selmeNix)
        removeDiscountComposeView.visibility = View.VISIBLE
    } else {
        removeDiscountComposeView.visibility = View.GONE
    }
}

/**
 * The satisfaction-guarantee call to action at the bottom: with it the dividers show and the
 * progress spinner goes; without it nothing changes.
 */
private fun CheckoutRecapSection.buildSecondaryAction(callToAction: CallToAction?) {
    if (callToAction != null) {
        totalComposeView.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        secondDivider.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        totalComposeView.setCallToAction(callToAction)
    }
}

/**
 * Whether the recap is locked (an order being edited): true disables both discount buttons and
 * greys their text; false leaves them as they are.
 */
private fun CheckoutRecapSection.buildCodeSection(enabled: Boolean) {
    if (enabled) {
        applyDiscountCodeButton.isEnabled = false
        removeDiscountCodeButton.isEnabled = false
        val disabledColor = ColorDefaults.disabled
        applyDiscountCodeButton.contentColors = StateColor(disabledColor, disabledColor)
        removeDiscountCodeButton.contentColors = StateColor(disabledColor, disabledColor)
    }
}
