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
import app.ui.kit.observeWith
import app.ui.kit.toSpannableWithDefaults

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
    textInputLayout.hint = it.hint
    val alertDialogBuilder = AlertDialog.Builder(context).apply {
        setTitle(it.title)
        setView(view)
        // The click handler keeps the edit text so the code is read when confirm is pressed, not
        // when the dialog opens.
        setPositiveButton(it.confirmText, SectionDiscountClick(this@showDiscountCodeDialog, textInputEditText))
        // A null listener leaves the negative button only dismissing the dialog.
        setNegativeButton(it.cancelText, null)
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
