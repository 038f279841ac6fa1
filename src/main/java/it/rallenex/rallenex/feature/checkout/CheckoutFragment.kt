package it.rallenex.rallenex.feature.checkout

import app.address2.AddressFormBinder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import appnavigation.NavigationHelper
import checkout.HiltFragmentBase
import checkoutbase.CheckoutRecapController
import checkouthost.CheckoutHostViewModel
import checkoutlabels.CheckoutLabels
import normelio.NotesViewModel
import checkoutrecap.RecapViewModel
import checkoutrecap.bindRecapSection
import checkoutui.RecapController
import checkoutui.lock
import com.google.android.gms.wallet.PaymentsClient
import databinding.FragmentCheckoutBinding
import deliveryaddresses.DeliveryAddressFormViewModel
import deliveryaddresses.DeliveryAddressViewModel
import deliveryslots.DeliverySlotViewModel
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import mealvouchers.MealVoucherViewModel
import paymentmethods.BillingAddressFormViewModel
import paymentmethods.PaymentMethodViewModel
import stripepayments.StripeFactory
import app.stripe.StripeProvider
import stripesetup.PaymentSheetHelper
import uievents.ViewModelEvent
import viewextensions.autoCleared
import viewextensions.bindAddressForm
import viewextensions.observeErrors
import viewextensions.observeEvent
import viewextensions.observeLoaded
import viewextensions.observeLoading
import viewextensions.setupNavigation
import viewextensions.setupSectionHeader
import viewextensions.toAnnotatedText

class CheckoutFragment : HiltFragmentBase() {

    private var binding: FragmentCheckoutBinding by autoCleared()

    private val hostViewModel: CheckoutHostViewModel by activityViewModels()

    private val paymentSheetHelper = PaymentSheetHelper()

    private val deliverySlotViewModel: DeliverySlotViewModel by viewModels()
    private val deliveryAddressViewModel: DeliveryAddressViewModel by viewModels()
    private val addressesViewModel: DeliveryAddressFormViewModel by viewModels()
    private val voucherViewModel: MealVoucherViewModel by viewModels()
    private val paymentMethodViewModel: PaymentMethodViewModel by viewModels()
    private val paymentSettingsViewModel: BillingAddressFormViewModel by viewModels()
    private val notesViewModel: NotesViewModel by viewModels()
    private val recapViewModel: RecapViewModel by viewModels()

    private var deliveryAddressForm: AddressFormBinder? = null
    private var billingAddressForm: AddressFormBinder? = null

    lateinit var navigationHelper: NavigationHelper
    lateinit var googlePayPaymentsClient: PaymentsClient
    lateinit var stripeFactory: StripeFactory
    private var recapController: CheckoutRecapController? = null

    private var googlePayButton: EverliButton? = null
    private var labelsLayout: LinearLayout? = null
    private var totalText: TextView? = null
    private var checkoutButton: EverliButton? = null
    private var termsCheckBox: AppCompatCheckBox? = null
    private var loadingView: LinearLayout? = null

    override fun renderRecap(recapData: CheckoutRecap) {
        // Handlers are reassigned on every render, so each recap row always opens its own section
        // through expandSection.
        binding.recapSection.onDeliverySlotClick = { expandSection("delivery_slot") }
        binding.recapSection.onDeliveryAddressClick = { expandSection("delivery_address") }
        binding.recapSection.onPaymentMethodClick = { expandSection("payment_method") }
        binding.recapSection.onNotesClick = { expandSection("notes") }
        recapViewModel.setRecap(recapData, false, recapController)
    }

    /**
     * Returns null whenever recapController is null.
     */
    override fun getViewModel(): RecapController? = recapController
    override fun getGooglePayButton(): EverliButton? = googlePayButton

    override fun getLabelsLayout(): LinearLayout? = labelsLayout

    override fun getTotalText(): TextView? = totalText

    override fun getCheckoutButton(): EverliButton? = checkoutButton

    override fun getPaymentDataClient(): PaymentsClient = googlePayPaymentsClient

    override fun getTermsCheckBox(): AppCompatCheckBox? = termsCheckBox

    override fun getLoadingView(): View? = loadingView

    override fun getFormState(): StripeProvider = stripeFactory

    /**
     * Releases the cached Google Pay button; getGooglePayButton returns null afterwards. The
     * binding itself is untouched.
     */
    override fun clearTextFields() {
        googlePayButton = null
    }

    /**
     * Releases the cached labels layout; getLabelsLayout returns null afterwards.
     */
    override fun unbindViews() {
        labelsLayout = null
    }

    /**
     * Releases the cached total text; getTotalText returns null afterwards.
     */
    override fun releaseResources() {
        totalText = null
    }

    /**
     * Releases the cached checkout button; getCheckoutButton returns null afterwards.
     */
    override fun cancelJobs() {
        checkoutButton = null
    }

    /**
     * Releases the cached terms checkbox; getTermsCheckBox returns null afterwards.
     */
    override fun unbindListeners() {
        termsCheckBox = null
    }

    /**
     * Releases the cached loading view; getLoadingView returns null afterwards.
     */
    override fun releaseLoadingView() {
        loadingView = null
    }

    override fun showLabels2(showLabels: CheckoutLabels) {
        // Inside with(binding), googlePayButton resolves to the binding's view, not the cached
        // field. It therefore still works after clearTextFields has nulled the field.
        with(binding) {
            toolbarLayout.toolbar.title = showLabels.title
            googlePayButton.setText(showLabels.confirmButton.toAnnotatedText())
        }
    }

    override fun onScreenData(screenData: ScreenData) {
        TODO("Not yet implemented")
    }

    /**
     * The scroll runs in onDone, after the 300 ms expand animation, so it uses the section's final
     * position. Tapping the collapsed summary re-enters this same method.
     */
    private fun expandDeliverySlotSection() {
        binding.deliverySlotSection.showSectionContent(duration = 300L,
            onDone = { scrollToSection(binding.deliverySlotSection) },
            onCollapsedExpandTapped = { expandDeliverySlotSection() })
    }

    private fun collapseDeliverySlotSection() =
        binding.deliverySlotSection.hideSectionContentAndShowSummary(300L)

    private fun expandDeliveryAddressSection() {
        binding.deliveryAddressSection.showSectionContent(duration = 300L,
            onDone = { scrollToSection(binding.deliveryAddressSection) },
            onCollapsedExpandTapped = { expandDeliveryAddressSection() })
    }

    private fun collapseDeliveryAddressSection() =
        binding.deliveryAddressSection.hideSectionContentAndShowSummary(300L)

    /**
     * Meal vouchers expand through the view model, not a view animation, so the scroll is
     * requested at once rather than after an animation.
     */
    private fun expandMealVoucherSection() {
        voucherViewModel.expandSection()
        scrollToSection(binding.mealVouchersView)
    }

    private fun collapseMealVoucherSection() = voucherViewModel.collapseSection()

    private fun expandPaymentMethodSection() {
        binding.paymentMethodSection.showSectionContent(duration = 300L,
            onDone = { scrollToSection(binding.paymentMethodSection) },
            onCollapsedExpandTapped = { expandPaymentMethodSection() })
    }

    private fun collapsePaymentMethodSection() =
        binding.paymentMethodSection.hideSectionContentAndShowSummary(300L)

    private fun expandNotesSection() {
        binding.notesSection.showSectionContent(duration = 300L,
            onDone = { scrollToSection(binding.notesSection) },
            onCollapsedExpandTapped = { expandNotesSection() })
    }

    private fun collapseNotesSection() =
        binding.notesSection.hideSectionContentAndShowSummary(300L)

    // Expands the requested section and collapses all the others
    fun expandSection(section: String) {
        // The map is rebuilt on every call. Keys must match the strings used by the recap click
        // handlers, validationEvent and completedEvent; a new section needs an entry here or it
        // can never be expanded.
        val sectionActions = mapOf(
            "delivery_slot" to Pair(::expandDeliverySlotSection, ::collapseDeliverySlotSection),
            "delivery_address" to Pair(::expandDeliveryAddressSection, ::collapseDeliveryAddressSection),
            "meal_vouchers" to Pair(::expandMealVoucherSection, ::collapseMealVoucherSection),
            "payment_method" to Pair(::expandPaymentMethodSection, ::collapsePaymentMethodSection),
            "notes" to Pair(::expandNotesSection, ::collapseNotesSection)
        )

        // An unknown key gives null here. Subtracting null removes nothing from the values, so
        // every section collapses and none expands.
        val toExpand = sectionActions[section]
        val otherHandlers = sectionActions.values - toExpand

        // Expand runs before the collapses. Sections with no content shown still get their
        // collapse call.
        toExpand?.first?.invoke()
        for (handler in otherHandlers) {
            handler?.second?.invoke()
        }
    }

    fun scrollToSection(targetView: ViewGroup?) {
        // While the header compose view has children, it is the scroll target instead of the
        // requested section. A null section with an empty header scrolls nowhere.
        val content = if (binding.headerComposeView.childCount > 0) binding.headerComposeView else targetView
        // Posted so the location is read after pending layout, such as a section that has just
        // been shown.
        binding.scrollView.post {
            val finalLocation = intArrayOf(0, 0)
            content ?: return@post
            content.getLocationOnScreen(finalLocation)
            binding.scrollView.scrollTo(finalLocation[0], finalLocation[1])
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to Stripe only when a non-empty publishable key is configured;
        // otherwise only super sees it.
        val publishableKey = getFormState().config.publishableKey.value
        if (!publishableKey.isNullOrEmpty()) {
            getFormState().stripe.onSetupResult(
                requestCode,
                data,
                paymentSheetHelper.setupResultCallback(paymentMethodViewModel)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned first, because every cached view and both address form
        // binders below read from it.
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        deliveryAddressForm = AddressFormBinder(binding.deliveryAddressSection.deliveryAddressFormView)
        billingAddressForm = AddressFormBinder(binding.paymentMethodSection.billingAddressFormView)
        // These cached references back the base-class getters; until this runs, those getters
        // return null.
        loadingView = binding.loadingView
        termsCheckBox = binding.termsCheckBox
        labelsLayout = binding.labelsLayout
        totalText = binding.totalText
        googlePayButton = binding.googlePayButton
        checkoutButton = binding.checkoutButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deliverySlotSection = binding.deliverySlotSection
        deliverySlotViewModel.apply {
            setupSectionHeader(this, deliverySlotSection.headerView, deliverySlotSection, "delivery_slot_header")

            deliverySlots.observeEvent(viewLifecycleOwner) { slots ->
                deliverySlotSection.showDeliverySlots(slots)
                scrollToSection(deliverySlotSection)
            }

            errorMessage.observeEvent(viewLifecycleOwner) { message ->
                binding.deliverySlotSection.showErrorMessage(message)
            }

            reservedDeliverySlot.observeEvent(viewLifecycleOwner) { slot ->
                binding.deliverySlotSection.setReservedDeliverySlot(slot)
            }

            temporarySelectedDeliverySlot.observeEvent(viewLifecycleOwner) { slot ->
                binding.deliverySlotSection.showTemporarySelectedDeliverySlot(slot)
            }

            observeLoaded(viewLifecycleOwner) { deliverySlotSection.hideLoading() }

            observeLoading(viewLifecycleOwner, deliverySlotSection::showLoading, null)

            leavePreference.observeEvent(viewLifecycleOwner) { preference ->
                binding.deliverySlotSection.showLeavePreference(preference)
            }
        }

        val deliveryAddressSection = binding.deliveryAddressSection
        deliveryAddressViewModel.apply {
            setupSectionHeader(this, deliveryAddressSection.headerView, deliveryAddressSection, "delivery_address_header")

            deliveryAddresses.observe(viewLifecycleOwner, deliveryAddressSection::showDeliveryAddresses)

            errorMessage.observe(viewLifecycleOwner, deliveryAddressSection::setErrorMessage)

            loading.observe(viewLifecycleOwner) { isLoading ->
                deliveryAddressSection.setLoading(isLoading)
            }

            editing.observe(viewLifecycleOwner) { isEditing ->
                deliveryAddressSection.setEditing(isEditing)
                scrollToSection(deliveryAddressSection)
            }

            // Order matters here: the host is updated first, the section collapses only if its
            // content is open, and then confirmation runs.
            selectedDeliveryAddress.observeEvent(viewLifecycleOwner) { address ->
                hostViewModel.setDeliveryAddress(address)
                if (deliveryAddressSection.isSectionContentVisible) {
                    collapseDeliveryAddressSection()
                }
                onDeliveryAddressConfirmed()
            }

            deliveryAddressSummary.observeEvent(viewLifecycleOwner) { summary ->
                deliveryAddressSection.showSummary(summary)
            }

            // The host view model is activity-scoped, so addresses set from any form or fragment
            // are shown here.
            hostViewModel.deliveryAddress.observeEvent(viewLifecycleOwner) { address ->
                binding.deliveryAddressSection.showSelectedAddress(address)
            }

            // billingAddress is observed twice, here and in the payment method block. Each billing
            // change reaches both observers.
            hostViewModel.billingAddress.observeEvent(viewLifecycleOwner) { address ->
                onBillingAddressChanged(address)
                binding.deliveryAddressSection.refresh()
            }

            deliveryAddressSelected.observeEvent(viewLifecycleOwner, deliveryAddressSection::setDeliveryAddressSelected)

            expandEvent.observeEvent(viewLifecycleOwner) { expandDeliveryAddressSection() }

            // Finishing the delivery address moves the user straight to the payment method
            // section.
            completedEvent.observeEvent(viewLifecycleOwner) { expandSection("payment_method") }

            observeErrors(viewLifecycleOwner, this@CheckoutFragment)

            observeLoaded(viewLifecycleOwner) { binding.deliveryAddressSection.hideLoading() }
        }

        // Saves from this form and from paymentSettingsViewModel both go to the host view model.
        // The host is the single place both address sections read from.
        addressesViewModel.apply {
            savedDeliveryAddress.observeEvent(viewLifecycleOwner, hostViewModel::setDeliveryAddress)

            savedBillingAddress.observeEvent(viewLifecycleOwner, hostViewModel::setBillingAddress)

            observeErrors(viewLifecycleOwner, this@CheckoutFragment)

            // After a city is picked from the list, focus moves to the field the form reports as
            // needed next. It does nothing if the form binder or that view is null.
            formState.onCitySelectedFromList.observeEvent(viewLifecycleOwner) {
                deliveryAddressForm?.getNeededFocusView()?.requestFocus()
            }

            bindAddressForm(viewLifecycleOwner, deliveryAddressForm)
        }

        val paymentMethodSection = binding.paymentMethodSection
        paymentMethodViewModel.apply {
            setupSectionHeader(this, paymentMethodSection.headerView, paymentMethodSection, "payment_header")

            paymentMethods.observe(viewLifecycleOwner, paymentMethodSection::showPaymentMethods)

            billingAddresses.observe(viewLifecycleOwner, paymentMethodSection::showBillingAddresses)

            errorMessage.observeEvent(viewLifecycleOwner) { message -> showSnackBar(message) }

            // The section string goes through expandSection, so a key not in its map collapses
            // every section.
            validationEvent.observeEvent(viewLifecycleOwner) { section -> expandSection(section) }

            // This writes isEnabled on the binding's button directly, whether or not the cached
            // checkoutButton field is still set.
            formValid.observeEvent(viewLifecycleOwner) { isValid ->
                binding.checkoutButton.isEnabled = isValid
            }

            hostViewModel.paymentMethod.observeEvent(viewLifecycleOwner) { paymentMethod ->
                paymentMethodViewModel.setPaymentMethod(paymentMethod)
            }

            hostViewModel.billingAddress.observeEvent(viewLifecycleOwner) { address ->
                paymentMethodViewModel.setBillingAddress(address)
            }

            addCardEvent.observeEvent(viewLifecycleOwner) { request -> onAddCard(request) }

            cardDeletionConfirmation.observeEvent(
                viewLifecycleOwner,
                paymentMethodSection::showCardDeletionConfirmationAlert
            )

            googlePayRequest.observeEvent(viewLifecycleOwner) { request -> requestGooglePayment(request) }

            checkoutCompleted.observeEvent(viewLifecycleOwner) { order -> openOrderConfirmation(order) }

            paymentActionRequired.observeEvent(viewLifecycleOwner) { action -> handlePaymentAction(action) }

            selectedPaymentMethod.observeEvent(viewLifecycleOwner) { paymentMethod ->
                paymentMethodSection.setPaymentMethodSelected(paymentMethod)
            }

            billingAddressSelected.observeEvent(viewLifecycleOwner, paymentMethodSection::setBillingAddressSelected)

            observeErrors(viewLifecycleOwner, this@CheckoutFragment)

            observeLoaded(viewLifecycleOwner) { binding.paymentMethodSection.hideLoading() }

            additionalInformation.observeEvent(
                viewLifecycleOwner,
                paymentMethodSection::showAdditionalInformationAlert
            )

            cardError.observeEvent(viewLifecycleOwner) { error ->
                paymentMethodSection.showCardError(error)
            }

            cardsLoading.observe(viewLifecycleOwner) { isLoading ->
                paymentMethodSection.setCardsLoading(isLoading)
            }

            billingAddressesLoading.observe(viewLifecycleOwner) { isLoading ->
                paymentMethodSection.setBillingAddressesLoading(isLoading)
            }

            billingAddressError.observe(viewLifecycleOwner) { error ->
                paymentMethodSection.showBillingAddressError(error)
            }

            // GONE rather than INVISIBLE, so the hidden Google Pay button takes no layout space.
            googlePayAvailable.observe(viewLifecycleOwner) { isAvailable ->
                paymentMethodSection.setGooglePayAvailable(isAvailable)
                binding.googlePayButton.visibility = if (isAvailable) View.VISIBLE else View.GONE
            }

            billingAddressFormVisible.observe(viewLifecycleOwner) { isVisible ->
                paymentMethodSection.setBillingAddressFormVisible(isVisible)
            }

            sectionSummary.observe(viewLifecycleOwner) { summary ->
                paymentMethodSection.showSummary(summary)
            }

            cardDeleted.observeEvent(viewLifecycleOwner) { card ->
                paymentMethodSection.removeCard(card)
            }

            billingAddressEditing.observe(viewLifecycleOwner) { isEditing ->
                paymentMethodSection.setBillingAddressEditing(isEditing)
                scrollToSection(paymentMethodSection)
            }

            // The helper is created with the fragment, not the view, so it outlives view
            // recreation. Setup observers are rebound to each new viewLifecycleOwner.
            paymentSheetHelper.observePaymentSetup(
                getFormState(),
                this,
                viewLifecycleOwner,
                this@CheckoutFragment,
                this@CheckoutFragment::showSnackBar
            )
        }

        paymentSettingsViewModel.apply {
            savedDeliveryAddress.observeEvent(viewLifecycleOwner, hostViewModel::setDeliveryAddress)

            savedBillingAddress.observeEvent(viewLifecycleOwner, hostViewModel::setBillingAddress)

            observeErrors(viewLifecycleOwner, this@CheckoutFragment)

            formState.onCitySelectedFromList.observeEvent(viewLifecycleOwner) {
                billingAddressForm?.getNeededFocusView()?.requestFocus()
            }

            bindAddressForm(viewLifecycleOwner, billingAddressForm)
        }

        val notesSection = binding.notesSection
        notesViewModel.apply {
            setupSectionHeader(this, notesSection.headerView, notesSection, "notes_header")

            notes.observe(viewLifecycleOwner) { notes -> notesSection.showNotes(notes) }

            errorMessage.observeEvent(viewLifecycleOwner) { message -> showSnackBar(message) }

            // Completing notes only collapses that section; no other section is expanded.
            completedEvent.observeEvent(viewLifecycleOwner) { collapseNotesSection() }

            observeErrors(viewLifecycleOwner, this@CheckoutFragment)

            observeLoaded(viewLifecycleOwner) { binding.notesSection.hideLoading() }
        }

        bindRecapSection(recapViewModel, binding.recapSection, viewLifecycleOwner)

        val toolbar = binding.toolbarLayout.toolbar
        // If there is no root activity, a null navController is passed to setupNavigation.
        val navController = getRootActivity()?.navController
        toolbar.setupNavigation(navController, navigationHelper)

        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            paymentMethodViewModel.setTermsAccepted(isChecked)
        }

        binding.termsInfoIcon.setOnClickListener { paymentMethodViewModel.onTermsInfoClick() }
        // Both buttons pass the same Stripe provider that onActivityResult uses for setup results.
        binding.googlePayButton.doOnClick { paymentMethodViewModel.onCheckGooglePayClick(getFormState()) }
        binding.checkoutButton.doOnClick { paymentMethodViewModel.onCheckoutClick(getFormState()) }

        // Applied last, after the click handlers are attached.
        binding.checkoutButton.lock()
    }

    override fun showError(error: CharSequence) {
        showSnackBar(error)
    }

    override fun onViewModelEvent(event: ViewModelEvent.Action) {
        // Every action clears the pending event, whatever the event is, and does nothing when
        // recapController is null.
        recapController?.setPendingEvent(null)
    }
}
