/*
 * Binds a checkout view model to the screen: its LiveData and one-shot events drive the pay
 * buttons, header text, totals, error dialogs, Stripe's extra authentication step and the Google
 * Pay sheet. Results that come back through onActivityResult are handed to the view model.
 * Subclasses supply the views, the Stripe provider, the Google Pay client and the teardown steps.
 * observeViewModel must be called while the fragment has a view, and onDestroyView runs the
 * teardown hooks in one fixed order.
 */
package app.checkout3

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetFragment
import app.buttonui.ButtonVariant
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.StripeIntentResult
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.dynamictext.observeWith
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import kotlinx.coroutines.launch
import android.view.View.GONE
import android.view.View.VISIBLE
import app.checkout.state.ShowLabels as PaymentState
import app.dynamictext.toSpannable
import app.helpers.SharedHelpers
import app.stripe.StripeProvider
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import it.rallenex.rallenex.data.model.DynamicStringComponent
import app.theme.StateColor
import app.ui.composables.ScreenUpdateListener

/**
 * Base fragment of the checkout screens: observes the checkout view model and
 * forwards Stripe payment results to it.
 */
abstract class CheckoutBaseFragment : BaseWidgetFragment(), ScreenUpdateListener {

    abstract val termsCheckBox: AppCompatCheckBox?
    abstract val labelsLayout: LinearLayout?
    abstract val checkoutButton: EverliButton?
    abstract val totalText: TextView?
    abstract val loadingView: View?
    abstract val googlePayButton: EverliButton?
    abstract val formState: StripeProvider
    abstract val paymentDataClient: PaymentsClient
    abstract val checkoutViewModel: CheckoutBaseFragmentViewModel?

    abstract fun bindRecapData(recapData: CheckoutRecap)

    abstract fun clearTextFields()

    abstract fun clearFormState()

    abstract fun unbindViews()
    abstract fun releaseResources()

    abstract fun cancelJobs()

    abstract fun unbindListeners()
    abstract fun handlePaymentState(state: PaymentState)

    /**
     * Written as an extension on the view model so its members read unqualified. Every observer
     * uses viewLifecycleOwner, so observers are removed when the view is destroyed and calling
     * this again for a new view does not keep the old ones.
     */
    fun CheckoutBaseFragmentViewModel.observeViewModel() {
        showLabels.observe(viewLifecycleOwner) { it?.let(::handlePaymentState) }
        checkoutRecap.observe(viewLifecycleOwner) { it?.let(::bindRecapData) }
        headerText.observe(viewLifecycleOwner) { showText(it) }
        dynamicStrings.observe(viewLifecycleOwner) { setDynamicTexts(it) }
        pickupEnabled.observe(viewLifecycleOwner) { onPickupEnabled(it == true) }
        errorEvents.observeWith(viewLifecycleOwner, ::showMessageDialog)
        paymentIntentEvents.observeWith(viewLifecycleOwner, ::handleNextActionForPayment)
        paymentRequestEvents.observeWith(viewLifecycleOwner, ::initializeGooglePayPayment)
        // The empty observer keeps this LiveData active while the view lives, without reacting to
        // its values.
        googlePayCheckoutState.observe(viewLifecycleOwner) { }
        // this@CheckoutBaseFragment is needed because inside this extension a plain this is the
        // view model.
        bindLoading(viewLifecycleOwner, this@CheckoutBaseFragment)
        observeMessage(viewLifecycleOwner, ::showMessageDialog)
        // The event carries whether Google Pay can pay this checkout.
        checkoutLiveData.observeWith(viewLifecycleOwner) { available -> googlePayButton?.visibility = if (available) VISIBLE else GONE }
    }

    /** The pay buttons the checkout enables together. */
    fun primaryPayButton(): EverliButton? = checkoutButton
    fun secondaryPayButton(): EverliButton? = googlePayButton

    /**
     * The label and the loading view move together: a null or empty label hides the loading view
     * and clears the checkbox text, while any other label is set on the checkbox and shows the
     * loading view.
     */
    fun showText(label: String?) {
        if (label.isNullOrEmpty()) {
            loadingView?.visibility = GONE
            termsCheckBox?.text = null
        } else {
            termsCheckBox?.text = label
            loadingView?.visibility = VISIBLE
        }
    }

    /**
     * A null list and an empty list both hide the total and clear its text. Links in the total
     * open through the checkout view model's navigator.
     */
    fun setDynamicTexts(totals: List<DynamicStringComponent?>?) {
        // isNullOrEmpty smart-casts totals to non-null below; null entries are dropped, so a list
        // holding only nulls still shows the total, with empty text.
        if (!totals.isNullOrEmpty()) {
            totalText?.let { textView ->
                val spannable = totals.filterNotNull().toSpannable(context) { link, _ ->
                    link?.let { checkoutViewModel?.navigationHandler?.navigateWithArgs(it) }
                }
                SharedHelpers.setTextWithClickableLinks(textView, spannable)
            }
            totalText?.visibility = VISIBLE
        } else {
            totalText?.visibility = GONE
            totalText?.text = null
        }
    }

    /** Both pay buttons always end up with the same enabled state. */
    fun onPickupEnabled(enabled: Boolean) {
        primaryPayButton()?.isEnabled = enabled
        secondaryPayButton()?.isEnabled = enabled
    }

    /** Lets Stripe run the extra step (e.g. 3-D Secure) that the payment intent asks for. */
    fun handleNextActionForPayment(clientSecret: String) {
        // A new Stripe instance is made from the provider on each call; the outcome of the step
        // comes back through onActivityResult below.
        formState.createStripe().handleNextActionForPayment(this, clientSecret)
    }

    /**
     * Starts the Google Pay sheet through the host activity, so its result arrives in the
     * activity's onActivityResult with the request code given here; when the fragment is not
     * attached, nothing starts.
     */
    fun initializeGooglePayPayment(request: PaymentDataRequest) {
        activity?.let { activity ->
            AutoResolveHelper.resolveTask(paymentDataClient.loadPaymentData(request), activity, 666)
        }
    }

    /**
     * Shows nothing when the fragment has no context; the OK button has no listener and only
     * closes the dialog.
     */
    fun showMessageDialog(message: String) {
        val activity: Context? = context
        if (activity != null) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a Stripe key, the Stripe result cannot be read: it is ignored and Google Pay
        // starts instead.
        val stripeKey = runCatching { formState.getStripeKey() }.getOrNull()
        if (stripeKey.isNullOrEmpty()) {
            checkoutViewModel?.let {
                // Runs in the view model's scope rather than the fragment's, so it is not
                // cancelled when this view goes away.
                it.viewModelScope.launch {
                    it.startGooglePay()
                }
            }
            return
        }
        formState.createStripe().onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    checkoutViewModel?.onError(e)
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    checkoutViewModel?.apply {
                        // A canceled outcome clears the stored intent value and starts nothing;
                        // every other outcome, failed included, stores the intent id and starts
                        // Google Pay.
                        if (result.outcome == StripeIntentResult.Outcome.CANCELED) {
                            paymentIntentSecret = null
                        } else {
                            paymentIntentSecret = result.intent.id
                            startGooglePay()
                        }
                    }
                }
            },
        )
    }

    /**
     * Final so subclasses add cleanup through the abstract hooks instead of reordering it:
     * listeners and jobs are stopped first, so nothing runs against the form state and views that
     * the following steps clear.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        unbindListeners()
        cancelJobs()
        clearFormState()
        unbindViews()
        clearTextFields()
        releaseResources()
    }

    companion object {
        @JvmStatic
        fun styleGooglePayButton(button: EverliButton) {
            button.variant = ButtonVariant.BRAND_GOOGLE_PAY
            button.contentColors = StateColor()
            button.iconSize = Dp.Unspecified
            button.iconTint = null
        }
    }
}
