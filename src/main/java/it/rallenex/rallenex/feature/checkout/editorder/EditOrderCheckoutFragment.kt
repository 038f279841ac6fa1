/*
 * Shows the checkout screen for editing an existing order on top of CheckoutBaseFragment.
 * onCreateView inflates the layout and stores its views in nullable fields, which the overridden
 * getters hand to the base class. onViewCreated makes editOrderViewModel the presenter, binds the
 * recap section, and wires the toolbar, terms checkbox and buttons. It then requests the checkout
 * with an empty set. Update events repeat that request, and payment labels set the toolbar title
 * and the confirm button text.
 */
package it.rallenex.rallenex.feature.checkout.editorder

import app.checkout.state.ShowDisclaimerDescription
import app.resource.Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.checkout3.CheckoutBaseFragment
import app.checkout.viewmodel.EditOrderCheckoutViewModel
import com.google.android.gms.wallet.PaymentsClient
import app.ui.composables.ScreenUpdateListener
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.databinding.FragmentEditOrderCheckoutBinding
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.checkout3.confirmCheckout
import kotlinx.coroutines.launch
import app.checkout.state.ShowLabels
import app.checkout3.CheckoutBaseFragmentViewModel as CheckoutPresenter
import app.navigation.RouteClassifier
import app.ui.callbacks.CheckoutRecapViewModel
import app.ui.callbacks.bindRecapSection
import app.stripe.StripeProvider as StripeFactory
import app.dynamictext.SearchHeaderUi.setupToolbarNavigation
import app.dynamictext.toAnnotatedText as toStyledText
import app.dynamictext.viewLifecycleLiveData

class EditOrderCheckoutFragment : CheckoutBaseFragment() {
    /**
     * Holds the recap, its enabled flag and the discount and disclaimer events that the recap
     * header callbacks below write to.
     */
    val viewModel: CheckoutRecapViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before the
     * view is inflated.
     */
    private var binding: FragmentEditOrderCheckoutBinding by viewLifecycleLiveData()

    @Inject
    lateinit var navigationHelper: RouteClassifier

    private var confirmButton: EverliButton? = null
    private var contentLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var secondaryButton: EverliButton? = null
    private var containerView: LinearLayout? = null
    private var checkBox: AppCompatCheckBox? = null
    /**
     * Null until onViewCreated assigns editOrderViewModel, and every button callback uses a safe
     * call, so a click before then does nothing.
     */
    var presenter: EditOrderCheckoutViewModel? = null
    private val editOrderViewModel: EditOrderCheckoutViewModel by viewModels()

    @Inject
    lateinit var stripeFactory: StripeFactory

    @Inject
    lateinit var googlePayPaymentsClient: PaymentsClient

    /**
     * Sets the header callbacks first and only then hands the data to the recap view model.
     */
    override fun bindRecapData(recapData: CheckoutRecap) {
        binding.recapHeader.apply {
            // Discount codes can be changed only while the recap is not enabled.
            onApplyDiscountClick = { viewModel.recap?.discountCodeForm?.takeIf { !viewModel.enabled }?.let { viewModel.discountCodeForm.value = Event(it) } }
            onDiscountCodeEntered = { code -> if (!viewModel.enabled) viewModel.listener?.showError(code) }
            onRemoveDiscountClick = { if (!viewModel.enabled) viewModel.listener?.onRetry() }
            // Emits only when both a recap and its disclaimer description exist, pairing the text
            // with the recap's dismiss-button label.
            onDiscountInfoClick = { viewModel.recap?.let { recap -> recap.disclaimerDescription?.let { viewModel.disclaimerDescription.value = Event(ShowDisclaimerDescription(it, recap.buttonDismissDisclaimer)) } } }
        }
        viewModel.applyRecap(recapData, true, null)
    }

    /**
     * The base class reaches the presenter only through this getter, so it sees null until
     * onViewCreated has run.
     */
    override val checkoutViewModel: CheckoutPresenter? get() = presenter

    override val checkoutButton: EverliButton? get() = confirmButton
    override val labelsLayout: LinearLayout? get() = contentLayout
    override val totalText: TextView? get() = titleView
    override val googlePayButton: EverliButton? get() = secondaryButton
    override val paymentDataClient: PaymentsClient get() = googlePayPaymentsClient
    override val termsCheckBox: AppCompatCheckBox? get() = checkBox
    override val loadingView: View? get() = containerView
    override val formState: StripeFactory get() = stripeFactory
    /**
     * This override and the five after it each null one view reference captured in onCreateView,
     * after which the matching getter above returns null.
     */
    override fun cancelJobs() {
        confirmButton = null
    }
    override fun unbindViews() {
        contentLayout = null
    }
    override fun releaseResources() {
        titleView = null
    }
    override fun clearTextFields() {
        secondaryButton = null
    }
    override fun unbindListeners() {
        checkBox = null
    }
    override fun clearFormState() {
        containerView = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment returns the root view itself.
        binding = FragmentEditOrderCheckoutBinding.inflate(inflater, container, false)
        // These assignments back the getters, so those getters return null before this point.
        titleView = binding.txtToolbar
        containerView = binding.linearViewContainer
        checkBox = binding.checkboxTerms
        contentLayout = binding.contentLayout
        confirmButton = binding.buttonConfirm
        secondaryButton = binding.btnGoogle
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edited order's checkout: its labels, recap and pay buttons follow it from here on.
        presenter = editOrderViewModel
        // Runs before the getCheckout request at the end of this method.
        editOrderViewModel.observeViewModel()
        val recapData: CheckoutRecapSection = binding.recapHeader
        viewModel.bindRecapSection(recapData, viewLifecycleOwner)

        with(binding) {
            // Base configuration
            setupToolbarNavigation(
                toolbar.toolbar,
                rootActivity?.navController,
                navigationHelper
            )
            // The delivery layouts of these three headers and of the delivery card are all hidden
            // on this screen.
            promtellerLogo.deliveryLayout.isVisible = false
            marketingHeader.deliveryLayout.isVisible = false
            checkoutAddressHeader.deliveryLayout.isVisible = false

            binding.deliveryCard.deliveryLayout.isVisible = false
            // The delivery card's warning icon is tinted with the error color.
            deliveryCard.imgWarningInfo.apply {
                this.setImageResource(R.drawable.ic_warning_delivery)
                this.setColorFilter(ContextCompat.getColor(this.context, R.color.error))
            }

            // Listeners
            // The box is the fidelity-card (overage) choice sent with the order.
            checkboxTerms.setOnCheckedChangeListener { _, isChecked -> presenter?.selmeNixChecked = isChecked }
            btnFillStartUpload.setOnClickListener {
                findNavController().navigate(
                    R.id.action_editOrderCheckout_to_userBoardHub,
                    // Clears the back stack after the fill start button is pressed
                    navOptions {
                        // Because inclusive is true, the start destination is popped as well, so
                        // nothing from the previous stack stays beneath the hub.
                        popUpTo(findNavController().graph.startDestinationId) {
                            inclusive = true
                        }
                    }
                )
            }
            // Buttons configuration
            buttonConfirm.setOnClickAction { presenter?.let { it.viewModelScope.launch { it.confirmCheckout(null) } } }
            btnGoogle.setOnClickAction { presenter?.startGooglePay() }
            styleGooglePayButton(btnGoogle)
        }
        editOrderViewModel.getCheckout(emptySet())
    }

    /**
     * Applies the labels from the payment state, converting the confirm label to styled text
     * before it is shown.
     */
    override fun handlePaymentState(showLabels: ShowLabels) {
        binding.apply {
            toolbar.toolbar.title = showLabels.title
            buttonConfirm.text = showLabels.confirmButton.toStyledText()
        }
    }

    /**
     * Forwards the error to the base showMessage unchanged.
     */
    override fun showMessage2(error: CharSequence) {
        showMessage(error)
    }

    override fun onScreenData(screenData: ScreenData) {
        TODO("Not yet implemented")
    }

    /**
     * Every update type triggers the same reload as the first load, and nothing happens while the
     * presenter is null.
     */
    override fun onUpdate(type: ScreenUpdateListener.UpdateType) {
        presenter?.getCheckout(emptySet())
    }
}
