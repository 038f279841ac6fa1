package it.rallenex.rallenex.feature.checkout.editorder

import actions.ApplyDiscountAction
import app.search.DispatchAction
import app.search.ForwardingCallback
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
import checkout.CheckoutBaseFragment
import app.checkout.viewmodel.EditOrderCheckoutViewModel
import checkout.TermsCheckedListener
import com.google.android.gms.wallet.PaymentsClient
import app.ui.composables.ScreenUpdateListener
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.databinding.FragmentEditOrderCheckoutBinding
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import javax.inject.Inject
import app.checkout.state.ShowLabels
import app.navigation.RouteClassifier
import presenter.CheckoutPresenter
import presenter.styleGooglePayButton
import app.ui.callbacks.CheckoutRecapViewModel
import app.ui.callbacks.FragmentActionInvoker
import app.ui.callbacks.RecapAction
import recap.bindRecapSection
import stripe.StripeFactory
import app.stripe.StripeProvider
import checkout.CheckoutActionSupplier
import viewutils.setupToolbarNavigation
import viewutils.toStyledText
import viewutils.viewLifecycleLiveData

class EditOrderCheckoutFragment : CheckoutBaseFragment() {
    private val viewModel: CheckoutRecapViewModel by viewModels()
    /**
     * Bound to the view lifecycle, so it is valid only from onCreateView until the view is
     * destroyed; showRecap and updateLabels rely on being called in that window.
     */
    private var binding: FragmentEditOrderCheckoutBinding by viewLifecycleLiveData()

    @Inject
    lateinit var navigationHelper: RouteClassifier

    /**
     * These view references start null, are set in onCreateView and are set back to null by the
     * matching clear* override, after which the getters return null.
     */
    private var confirmButton: EverliButton? = null
    private var contentLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var secondaryButton: EverliButton? = null
    private var containerView: LinearLayout? = null
    private var checkBox: AppCompatCheckBox? = null
    private var presenter: EditOrderCheckoutViewModel? = null

    @Inject
    lateinit var stripeFactory: StripeFactory

    @Inject
    lateinit var googlePayPaymentsClient: PaymentsClient

    override fun showRecap(recapData: CheckoutRecap) {
        binding.recapHeader.apply {
            applyDiscountAction = ApplyDiscountAction(this@EditOrderCheckoutFragment, 2)
            uploadListener = ForwardingCallback(this@EditOrderCheckoutFragment, 7)
            checkoutActionSupplier = CheckoutActionSupplier(this@EditOrderCheckoutFragment, 1)
            dispatchAction = DispatchAction(this@EditOrderCheckoutFragment, 5)
        }
        // The header callbacks are assigned before the view model receives the recap data.
        viewModel.initialize(recapData, true, null)
    }

    override fun getPresenter(): CheckoutPresenter? = presenter

    override fun getConfirmButton(): EverliButton? = confirmButton
    override fun getContentLayout(): LinearLayout? = contentLayout
    override fun getTitleView(): TextView? = titleView
    override fun getSecondaryButton(): EverliButton? = secondaryButton
    override fun getGooglePayPaymentsClient(): PaymentsClient = googlePayPaymentsClient
    override fun getCheckBox(): AppCompatCheckBox? = checkBox
    override fun getContainerView(): View? = containerView
    override fun getStripe(): StripeProvider = stripeFactory
    override fun clearConfirmButton() {
        confirmButton = null
    }
    override fun clearContentLayout() {
        contentLayout = null
    }
    override fun clearTitleView() {
        titleView = null
    }
    override fun clearSecondaryButton() {
        secondaryButton = null
    }
    override fun clearCheckBox() {
        checkBox = null
    }
    override fun clearContainerView() {
        containerView = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's root view is added to the container by
        // the fragment manager, not here.
        binding = FragmentEditOrderCheckoutBinding.inflate(inflater, container, false)
        titleView = binding.txtToolbar
        containerView = binding.linearViewContainer
        checkBox = binding.checkboxTerms
        contentLayout = binding.contentLayout
        confirmButton = binding.buttonConfirm
        // The Google Pay button is what getSecondaryButton hands to the base class.
        secondaryButton = binding.btnGoogle
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recapData: CheckoutRecapSection = binding.recapHeader
        // Observing with viewLifecycleOwner ties the recap updates to this view, so they stop when
        // it is destroyed and restart on recreation.
        viewModel.bindRecapSection(recapData, viewLifecycleOwner)

        with(binding) {
            // Base configuration
            setupToolbarNavigation(
                toolbar.toolbar,
                rootActivity()?.navController,
                navigationHelper
            )
            // The delivery sections of these headers are hidden on this screen.
            promtellerLogo.deliveryLayout.isVisible = false
            marketingHeader.deliveryLayout.isVisible = false
            checkoutAddressHeader.deliveryLayout.isVisible = false

            binding.deliveryCard.deliveryLayout.isVisible = false
            deliveryCard.imgWarningInfo.apply {
                this.setImageResource(R.drawable.ic_warning_delivery)
                // The color is resolved through the view's own context so it follows the current
                // theme.
                this.setColorFilter(ContextCompat.getColor(this.context, R.color.error))
            }

            // Listeners
            checkboxTerms.setOnCheckedChangeListener(TermsCheckedListener(this@EditOrderCheckoutFragment))
            btnFillStartUpload.setOnClickListener {
                findNavController().navigate(
                    R.id.action_editOrderCheckout_to_userBoardHub,
                    // Clears the back stack after the fill start button is pressed
                    navOptions {
                        // inclusive also removes the start destination, so the back stack holds
                        // only the user board hub afterwards.
                        popUpTo(findNavController().graph.startDestinationId) {
                            inclusive = true
                        }
                    }
                )
            }
            // Buttons configuration
            buttonConfirm.setOnClickAction(RecapAction(this@EditOrderCheckoutFragment, 5))
            btnGoogle.setOnClickAction(FragmentActionInvoker(this@EditOrderCheckoutFragment, 3))
            styleGooglePayButton(btnGoogle)
        }
    }

    override fun updateLabels(showLabels: ShowLabels) {
        binding.apply {
            toolbar.toolbar.title = showLabels.title
            buttonConfirm.text = showLabels.confirmButton.toStyledText()
        }
    }

    override fun showError(error: CharSequence) {
        // Errors are shown through the same message path as any other text.
        showMessage(error)
    }

    override fun showScreenData(screenData: ScreenData) {
        TODO("Not yet implemented")
    }

    override fun onEvent(type: ScreenUpdateListener.UpdateType) {
        // Any update type triggers a full checkout refetch; nothing happens while presenter is
        // null.
        presenter?.fetchCheckout(null)
    }
}
