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
import state.PaymentState
import stripe.StripeFormState
import stripe.StripeFormStateImpl
import app.theme.StateColor
import app.ui.composables.ScreenUpdateListener

/**
 * Base fragment of the checkout screens: observes the checkout view model and
 * forwards Stripe payment results to it.
 */
abstract class CheckoutBaseFragment : BaseWidgetFragment(), ScreenUpdateListener {

    abstract val termsCheckBox: AppCompatCheckBox
    abstract val labelsLayout: LinearLayout
    abstract val checkoutButton: EverliButton
    abstract val totalText: TextView
    abstract val loadingView: View
    abstract val googlePayButton: EverliButton
    abstract val formState: StripeFormState
    abstract val paymentDataClient: com.google.android.gms.wallet.c_2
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
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    fun CheckoutBaseFragmentViewModel.observeViewModel() {
        checkoutState.observe(viewLifecycleOwner, ::showLabels)
        checkoutRecap.observe(viewLifecycleOwner, ::bindRecapData)
        warnings.observe(viewLifecycleOwner) { onWarnings(it) }
        headerText.observe(viewLifecycleOwner) { showText(it) }
        dynamicStrings.observe(viewLifecycleOwner) { setDynamicTexts(it) }
        summaryText.observe(viewLifecycleOwner, ::showOverageInfo)
        pickupEnabled.observe(viewLifecycleOwner) { onPickupEnabled(it) }
        errorEvents.observeWith(viewLifecycleOwner, ::showError)
        paymentIntentEvents.observeWith(viewLifecycleOwner, ::handleNextActionForPayment)
        paymentRequestEvents.observeWith(viewLifecycleOwner, ::initializeGooglePayPayment)
        // This empty observer keeps googlePayCheckoutState active while the view exists.
        googlePayCheckoutState.observe(viewLifecycleOwner) { }
        bindLoading(viewLifecycleOwner, binder = this@CheckoutBaseFragment)
        observeMessage(viewLifecycleOwner, ::showError)
        checkoutLiveData.observeWith(viewLifecycleOwner) { applyCheckout(it) }
    }

    /**
     * When the fragment has no context, no dialog is shown.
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
        // This cast requires formState to be a StripeFormStateImpl, and any other implementation
        // throws ClassCastException.
        val existingPaymentMethodId = (formState as StripeFormStateImpl).dataViewModel.text.value
        // Without an existing payment method id, the Stripe result is ignored and Google Pay
        // starts instead.
        if (existingPaymentMethodId.isNullOrEmpty()) {
            checkoutViewModel?.let {
                it.viewModelScope.launch {
                    it.startGooglePay()
                }
            }
            return
        }
        (formState as StripeFormStateImpl).createStripe().onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    checkoutViewModel?.onError(e)
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    checkoutViewModel?.apply {
                        // A canceled intent clears the secret without restarting Google Pay. Any
                        // other outcome stores the intent id and starts Google Pay.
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
     * Final, so subclasses cannot change this teardown order. Listeners and jobs stop before form
     * state, views and text fields are cleared, and resources are released last.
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
