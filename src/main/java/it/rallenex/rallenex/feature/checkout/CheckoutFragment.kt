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
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.navigation.RouteClassifier
import checkout.HiltFragmentBase
import checkout.CheckoutFragmentViewModel
import checkout.deliveryslot.CheckoutDeliverySlotViewModel
import app.checkout.state.ShowLabels as CheckoutLabels
import normelio.NormeLioViewModel as NotesViewModel
import app.ui.callbacks.CheckoutRecapViewModel
import app.ui.callbacks.bindRecapSection
import app.checkout3.SectionViewModel
import app.checkout3.confirmCheckout
import com.google.android.gms.wallet.PaymentsClient
import databinding.FragmentCheckoutBinding
import app.checkout4.CheckoutDeliveryAddressViewModel
import checkout.deliveryslot.LoadAvailabilityCoroutine
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import app.voucher.CheckoutMealVouchersSectionViewModel as MealVoucherViewModel
import app.voucher.MealVouchersSection
import app.voucher.SignedIn
import app.voucher.UpdateVouchersCoroutine
import app.voucher.Voucher
import app.voucher.VoucherStep
import app.stripe.StripeProvider
import app.checkout.state.ShowDisclaimerDescription
import app.ui.composables.ScreenUpdateListener
import app.dynamictext.viewLifecycleLiveData
import app.dynamictext.SearchHeaderUi.setupToolbarNavigation
import app.dynamictext.observeWith
import app.dynamictext.toAnnotatedText
import app.resource.Event
import app.ui.theme.ThemeLocals
import androidx.lifecycle.viewModelScope
import checkout.CheckoutDeliverySlotHandler
import checkout.CheckoutSelectionCallback
import checkout.CheckoutVoucherHandler
import checkout.CheckoutSlotHandler
import checkout.CheckoutDeleteHandler
import app.checkout.state.PaymentMethodSelected
import app.navigation2.AppRoute
import checkout.CheckoutDeliveryHandler
import checkout.TextListContent
import checkout.CheckoutErrorHandler
import checkout.CheckoutErrorModelHandler
import checkout.viewCreatedCoroutine
import checkout.CheckoutLocationHandler
import checkout.ui.CheckoutExpandableHeader
import checkout.ui.CheckoutExpandableHeaderUIState
import app.dynamictext.buildAnnotatedString
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.checkout.CheckoutPaymentCoroutine
import app.di.ThunkSupplier
import checkout.CheckoutDeleteCallback
import extrapayments.ExtraPaymentMethodsRepository
import com.stripe.android.model.CardParams
import payment.CreditCardData

/**
 * The checkout screen: the delivery slot, delivery address, meal vouchers, payment method,
 * replacements and notes sections, the recap and the pay buttons. [recapController] holds the
 * checkout (the sections' choices, fetches and the order); each section's header and state live in
 * its own view model.
 */
class CheckoutFragment : HiltFragmentBase() {

    var binding: FragmentCheckoutBinding by viewLifecycleLiveData()

    /** The checkout of this screen; set when the view is created. */
    @JvmField
    var recapController: CheckoutFragmentViewModel? = null
    private val checkoutFragmentViewModel: CheckoutFragmentViewModel by viewModels()

    val deliverySlotViewModel: CheckoutDeliverySlotViewModel by viewModels()
    val deliveryAddressViewModel: CheckoutDeliveryAddressViewModel by viewModels()
    val mealVoucherViewModel: MealVoucherViewModel by viewModels()
    val paymentMethodViewModel: checkout.payment.CheckoutPaymentViewModel by viewModels()
    val notesViewModel: NotesViewModel by viewModels()
    val recapViewModel: CheckoutRecapViewModel by viewModels()

    var deliveryAddressForm: AddressFormBinder? = null
    var billingAddressForm: AddressFormBinder? = null

    @Inject
    lateinit var navigationHelper: RouteClassifier
    @Inject
    lateinit var googlePayPaymentsClient: PaymentsClient
    @Inject
    lateinit var stripeFactory: StripeProvider
    @Inject
    lateinit var extraPaymentMethodsRepository: ExtraPaymentMethodsRepository

    private var payWithGoogleButton: EverliButton? = null
    private var totalLabelsLayout: LinearLayout? = null
    private var totalTextView: TextView? = null
    private var confirmButton: EverliButton? = null
    private var termsCheck: AppCompatCheckBox? = null
    private var loadingLayout: LinearLayout? = null

    override fun bindRecapData(recapData: CheckoutRecap) {
        // The recap of the checkout is never locked: discount codes can always be changed here.
        binding.recapSection.apply {
            onApplyDiscountClick = { recapViewModel.recap?.discountCodeForm?.let { recapViewModel.discountCodeForm.value = Event(it) } }
            onDiscountCodeEntered = { code -> recapController?.showError(code) }
            onRemoveDiscountClick = { recapController?.onRetry() }
            onDiscountInfoClick = { recapViewModel.recap?.let { recap -> recap.disclaimerDescription?.let { recapViewModel.disclaimerDescription.value = Event(ShowDisclaimerDescription(it, recap.buttonDismissDisclaimer)) } } }
        }
        recapViewModel.applyRecap(recapData, false, recapController)
    }

    override val checkoutViewModel: CheckoutFragmentViewModel? get() = recapController
    override val googlePayButton: EverliButton? get() = payWithGoogleButton

    override val labelsLayout: LinearLayout? get() = totalLabelsLayout

    override val totalText: TextView? get() = totalTextView

    override val checkoutButton: EverliButton? get() = confirmButton

    override val paymentDataClient: PaymentsClient get() = googlePayPaymentsClient

    override val termsCheckBox: AppCompatCheckBox? get() = termsCheck

    override val loadingView: View? get() = loadingLayout

    override val formState: StripeProvider get() = stripeFactory

    /**
     * Releases the cached Google Pay button; googlePayButton returns null afterwards. The
     * binding itself is untouched.
     */
    override fun clearTextFields() {
        payWithGoogleButton = null
    }

    /**
     * Releases the cached labels layout; labelsLayout returns null afterwards.
     */
    override fun unbindViews() {
        totalLabelsLayout = null
    }

    /**
     * Releases the cached total text; totalText returns null afterwards.
     */
    override fun releaseResources() {
        totalTextView = null
    }

    /**
     * Releases the cached checkout button; checkoutButton returns null afterwards.
     */
    override fun cancelJobs() {
        confirmButton = null
    }

    /**
     * Releases the cached terms checkbox; termsCheckBox returns null afterwards.
     */
    override fun unbindListeners() {
        termsCheck = null
    }

    /**
     * Releases the cached loading view; loadingView returns null afterwards.
     */
    override fun clearFormState() {
        loadingLayout = null
    }

    override fun handlePaymentState(showLabels: CheckoutLabels) {
        // Inside with(binding), googlePayButton resolves to the binding's view, not the cached
        // field. It therefore still works after clearTextFields has nulled the field.
        with(binding) {
            toolbarLayout.toolbar.title = showLabels.title
            checkoutButton.text = showLabels.confirmButton.toAnnotatedText()
        }
    }

    override fun onScreenData(screenData: ScreenData) {
        TODO("Not yet implemented")
    }

    override fun onUpdate(type: ScreenUpdateListener.UpdateType) {
        // Any update (a changed cart, a replaced product) reloads the whole checkout.
        refresh()
    }

    override fun showMessage2(error: CharSequence) {
        showMessage(error)
    }

    /** Reloads every section of the checkout. */
    fun refresh() {
        recapController?.refresh()
    }

    fun hideLoading() = setLoading(false)

    /**
     * The scroll runs after the section's content is shown, so it uses the section's final
     * position. Tapping the collapsed header re-enters this same method through expandSection.
     */
    private fun expandDeliverySlotSection() {
        deliverySlotViewModel.expand()
        binding.deliverySlotSection.onResult(true)
        loadDeliverySlots()
        scrollToSection(binding.deliverySlotSection)
    }

    private fun collapseDeliverySlotSection() {
        deliverySlotViewModel.collapse()
        binding.deliverySlotSection.onResult(false)
    }

    private fun expandDeliveryAddressSection() {
        deliveryAddressViewModel.expand()
        binding.deliveryAddressSection.onResult(true)
        scrollToSection(binding.deliveryAddressSection)
    }

    private fun collapseDeliveryAddressSection() {
        deliveryAddressViewModel.collapse()
        binding.deliveryAddressSection.onResult(false)
    }

    /**
     * Meal vouchers expand through the view model, not a view animation, so the scroll is
     * requested at once rather than after an animation.
     */
    private fun expandMealVoucherSection() {
        mealVoucherViewModel.expand()
        scrollToSection(binding.mealVouchersView)
    }

    private fun collapseMealVoucherSection() = mealVoucherViewModel.collapse()

    private fun expandPaymentMethodSection() {
        paymentMethodViewModel.expand()
        binding.paymentMethodSection.onResult(true)
        scrollToSection(binding.paymentMethodSection)
    }

    private fun collapsePaymentMethodSection() {
        paymentMethodViewModel.collapse()
        binding.paymentMethodSection.onResult(false)
    }

    private fun expandNotesSection() {
        notesViewModel.expand()
        binding.notesSection.onResult(true)
        scrollToSection(binding.notesSection)
    }

    private fun collapseNotesSection() {
        notesViewModel.collapse()
        binding.notesSection.onResult(false)
    }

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
            val scrollLocation = intArrayOf(0, 0)
            binding.scrollView.getLocationOnScreen(scrollLocation)
            binding.scrollView.scrollTo(
                finalLocation[0] - scrollLocation[0] + binding.scrollView.scrollX,
                finalLocation[1] - scrollLocation[1] + binding.scrollView.scrollY
            )
        }
    }

    /** A tap on an open header closes that section; on a closed one it opens it alone. */
    private fun onHeaderClick(viewModel: SectionViewModel, section: String) {
        if (viewModel.currentState().isExpanded) {
            expandSection("")
        } else {
            expandSection(section)
        }
    }

    private fun ComposeView.showSectionHeader(viewModel: SectionViewModel, section: String) {
        setContent {
            ThemeLocals.ThemeContent {
                CheckoutExpandableHeader(uiState = viewModel.currentState(), onHeaderClick = { onHeaderClick(viewModel, section) })
            }
        }
    }

    /** Loads the store's delivery days and hours; the slot list is drawn once they arrive. */
    private fun loadDeliverySlots() {
        val checkout = recapController ?: return
        deliverySlotViewModel.viewModelScope.launch {
            LoadAvailabilityCoroutine(deliverySlotViewModel, checkout.storeId, checkout.storeCode)()
        }
    }

    /** A tap on a voucher's "+": the same update as the "-" of CheckoutLocationHandler, one more. */
    private fun increaseVoucher(voucher: Voucher) {
        val signedIn = mealVoucherViewModel.getState().content as? SignedIn ?: return
        val vouchers = mealVoucherViewModel.adjustVoucherStep(voucher, signedIn, VoucherStep.INCREASE)
        mealVoucherViewModel.updateJob = mealVoucherViewModel.viewModelScope.launch {
            UpdateVouchersCoroutine(
                viewModel = mealVoucherViewModel,
                vouchers = vouchers,
                storeId = mealVoucherViewModel.storeId,
                cartId = mealVoucherViewModel.cartId,
            ).run()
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
        loadingLayout = binding.loadingView
        termsCheck = binding.termsCheckBox
        totalLabelsLayout = binding.labelsLayout
        totalTextView = binding.totalText
        payWithGoogleButton = binding.googlePayButton
        confirmButton = binding.checkoutButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkout = checkoutFragmentViewModel
        recapController = checkout
        // The sections write their choices into the checkout.
        notesViewModel.notesSource = checkout
        paymentMethodViewModel.checkout = checkout
        // The slot and meal-voucher view models get the checkout's location and store.
        deliverySlotViewModel.selectedDayId = checkout.storeId
        deliverySlotViewModel.selectedHourId = checkout.storeCode
        mealVoucherViewModel.storeId = checkout.storeId
        mealVoucherViewModel.cartId = checkout.storeCode
        checkout.observeViewModel()
        // The stored affiliate reference goes with the order.
        checkout.viewModelScope.launch { checkout.viewCreatedCoroutine() }

        // Section data of each checkout response
        checkout.selectedDeliverySlotLiveData.observe(viewLifecycleOwner) { section ->
            deliverySlotViewModel.selectedSlot = section.data
            deliverySlotViewModel.applySection(section.data.enabled, section.data.selection != null)
            // A chosen slot clears a "required" error shown earlier.
            if (section.data.selection != null) deliverySlotViewModel.setError(null)
        }
        checkout.selectedDeliveryAddressLiveData.observe(viewLifecycleOwner) { section ->
            deliveryAddressViewModel.checkoutDeliveryAddress = section.data
            deliveryAddressViewModel.applySection(section.data.enabled, section.data.selection != null)
            // A tapped address becomes the checkout's delivery address (its sections reload).
            binding.deliveryAddressSection.showDeliveryAddresses(section.data.list) { address -> checkout.selectDeliveryAddress(address.id, false) }
            binding.deliveryAddressSection.setDeliveryAddressSelected(section.data.selection?.id)
            binding.deliveryAddressSection.addDeliveryAddressButtonLabel = section.data.buttonAdd.toAnnotatedText()
        }
        // The meal-voucher and notes sections show once the checkout sends them (hidden in the layout).
        checkout.selectedMealVouchersLiveData.observe(viewLifecycleOwner) { section ->
            binding.mealVouchersView.visibility = View.VISIBLE
            mealVoucherViewModel.mealVouchers = section.data
            mealVoucherViewModel.applySection(section.data.enabled, section.data.selection != null)
        }
        checkout.selectedPaymentMethodLiveData.observe(viewLifecycleOwner) { section ->
            paymentMethodViewModel.selectedPaymentMethod = section.data
            paymentMethodViewModel.applySection(section.data.enabled, section.data.selection != null)
            if (section.data.selection != null) paymentMethodViewModel.setError(null)
            binding.paymentMethodSection.addCardButtonLabel = section.data.buttonAddCard?.toAnnotatedText()
            // The card form's texts, the extra methods button and the invoice switch.
            binding.paymentMethodSection.cardFormTitle = section.data.cardForm.title
            binding.paymentMethodSection.cardFormDisclaimer = section.data.cardForm.disclaimer
            binding.paymentMethodSection.showCardForm(section.data.cardForm.stripeConfig.publishableKey)
            binding.paymentMethodSection.saveCardLabel = section.data.cardForm.buttonSave.toAnnotatedText()
            binding.paymentMethodSection.extraPaymentMethodsLabel = section.data.buttonExtraList?.toAnnotatedText()
            binding.paymentMethodSection.invoiceSwitchLabel = section.data.buttonInvoice
            binding.paymentMethodSection.addBillingAddressButtonLabel = section.data.buttonAddBillingAddress.toAnnotatedText()
            binding.paymentMethodSection.showPaymentMethods(section.data.list)
            section.data.selection?.let { binding.paymentMethodSection.setPaymentMethodSelected(PaymentMethodSelected(it.name, it.cardId, it.externalPaymentId)) }
            // A tapped billing address goes with the payment (its sections reload).
            binding.paymentMethodSection.showBillingAddresses(section.data.billingAddressList) { address ->
                checkout.paymentMethodCardId = address.id
                checkout.fetchCheckout(listOf("payment_method", "notes", "recap"))
            }
            binding.paymentMethodSection.setBillingAddressSelected(section.data.selection?.billingAddressId)
        }
        checkout.notesLiveData.observe(viewLifecycleOwner) { notes ->
            binding.notesSection.visibility = View.VISIBLE
            notesViewModel.notes = notes
            notesViewModel.applySection(notes.enabled, notes.selection != null)
            binding.notesSection.saveButtonLabel = notes.buttonSave.toAnnotatedText()
        }

        // The replacements section (hidden in the layout): a product's choose or edit button opens
        // its replacements page, which saves the choice; the checkout shows it when reloaded.
        checkout.replacementsLiveData.observe(viewLifecycleOwner) { replacements ->
            binding.replacementsSection.visibility = View.VISIBLE
            val header = CheckoutExpandableHeaderUIState(isCompleted = !replacements.selection.isNullOrEmpty(), isEnabled = replacements.enabled, isExpanded = true,
                title = replacements.title.toAnnotatedText(), subtitle = replacements.subtitle?.buildAnnotatedString())
            binding.replacementsSection.headerView.setContent { ThemeLocals.ThemeContent { CheckoutExpandableHeader(uiState = header, onHeaderClick = {}) } }
            binding.replacementsSection.disclaimer = replacements.disclaimer
            binding.replacementsSection.showItems(replacements.replacementsModal, replacements.items)
        }
        binding.replacementsSection.onItemAction = { _, item -> item.link?.let { navigationHandler.navigateWithArgs(it) } }

        // The checkout's alerts sit above the sections; their actions go to the checkout.
        checkout.footerTextsLiveData.observe(viewLifecycleOwner) { texts ->
            binding.headerComposeView.setContent { ThemeLocals.ThemeContent { TextListContent(texts) } }
        }

        // The checkout's modal (the Plus-reserved slot offer): dismissing it marks it as shown for
        // the next fetches; its button opens its link or subscribes.
        checkout.modalContentLiveData.observeWith(viewLifecycleOwner, CheckoutDeliveryHandler(this, checkout))

        // The step the checkout asks for next opens its section and closes the others.
        checkout.deliverySlotStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("delivery_slot") }
        checkout.deliveryAddressStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("delivery_address") }
        checkout.mealVouchersStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("meal_vouchers") }
        checkout.paymentStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("payment_method") }
        checkout.billingStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("payment_method") }
        checkout.notesStepLiveData.observeWith(viewLifecycleOwner) { if (it) expandSection("notes") }
        // A missing payment method shows the section's "required" error under its header; a
        // missing slot reloads the days and re-picks the chosen hour (or fails with the slot's
        // "required" error); a missing address marks the address section as not completed.
        checkout.paymentMethodMissingLiveData.observeWith(viewLifecycleOwner, CheckoutErrorHandler(this, 1))
        checkout.deliverySlotMissingLiveData.observeWith(viewLifecycleOwner, CheckoutSlotHandler(this, 1))
        checkout.deliveryAddressMissingLiveData.observeWith(viewLifecycleOwner, CheckoutDeleteHandler(this, 1))
        deliverySlotViewModel.error.observeWith(viewLifecycleOwner) { failed ->
            if (failed) deliverySlotViewModel.setError(deliverySlotViewModel.selectedSlot?.errorRequired?.toAnnotatedText())
        }

        // Delivery slot: the day/hour list, and a chosen hour goes into the checkout.
        val deliverySlotSection = binding.deliverySlotSection
        deliverySlotSection.headerView.showSectionHeader(deliverySlotViewModel, "delivery_slot")
        deliverySlotViewModel.loading.observeWith(viewLifecycleOwner, CheckoutDeliverySlotHandler(deliverySlotSection, this))
        deliverySlotViewModel.selection.observeWith(viewLifecycleOwner, CheckoutSelectionCallback(this, 1))

        binding.deliveryAddressSection.headerView.showSectionHeader(deliveryAddressViewModel, "delivery_address")
        // "Add address" opens the delivery address form of this checkout.
        binding.deliveryAddressSection.addressListener = {
            deliveryAddressViewModel.checkoutDeliveryAddress?.let { address ->
                navigationHandler.navigateToRoute(
                    AppRoute.AddressFormRoute(formId = address.titleAdd, addressForm = address.form, addressFormData = address.formData, link = "add-address", args = checkout.navigationArgs),
                )
            }
        }

        binding.mealVouchersView.setContent {
            ThemeLocals.ThemeContent {
                MealVouchersSection(
                    header = mealVoucherViewModel.currentState(),
                    state = mealVoucherViewModel.getState(),
                    onHeaderClick = { onHeaderClick(mealVoucherViewModel, "meal_vouchers") },
                    onLoginClick = CheckoutVoucherHandler(mealVoucherViewModel),
                    onActionClick = { mealVoucherViewModel.mealVouchers?.edenred?.logoutButton?.buttons?.firstOrNull()?.link?.let { navigationHandler.navigateWithArgs(it) } },
                    onContinueClick = { recapController?.fetchCheckout(listOf("meal_vouchers", "payment_method", "notes", "recap")) },
                    onDecrease = CheckoutLocationHandler(mealVoucherViewModel),
                    onIncrease = ::increaseVoucher,
                )
            }
        }

        val paymentMethodSection = binding.paymentMethodSection
        paymentMethodSection.headerView.showSectionHeader(paymentMethodViewModel, "payment_method")
        paymentMethodSection.onPaymentMethodSelected = { paymentMethod -> paymentMethodViewModel.selectPaymentMethod(paymentMethod) }
        // "Add card" opens the card form of the selected payment method; "add billing address" its
        // billing address form.
        paymentMethodSection.billingAddressListener = {
            paymentMethodViewModel.selectedPaymentMethod?.let { navigationHandler.navigateToRoute(AppRoute.CreditCardFormRoute(it.cardForm)) }
        }
        paymentMethodSection.onAddPaymentMethod = {
            paymentMethodViewModel.selectedPaymentMethod?.let { method ->
                navigationHandler.navigateToRoute(
                    AppRoute.AddressFormRoute(addressForm = method.billingAddressForm, addressFormData = method.billingAddressFormData, link = "add-address", args = checkout.navigationArgs),
                )
            }
        }
        paymentMethodViewModel.paymentMethod.observeWith(viewLifecycleOwner) { paymentMethodSection.setPaymentMethodSelected(it) }
        // The extra methods button publishes the section's extra list (ThunkSupplier kind 1), which
        // opens its screen (CheckoutDeleteCallback kind 0); the method chosen there is selected here.
        paymentMethodSection.cardPaymentMethodsBinder = ThunkSupplier(this, 1)
        paymentMethodViewModel.repositoryLiveData.observeWith(viewLifecycleOwner, CheckoutDeleteCallback(this, 0))
        extraPaymentMethodsRepository.selectedMethod.observeWith(viewLifecycleOwner) { paymentMethodViewModel.selectPaymentMethod(it) }
        // Confirmations the payment section asks for (deleting a card or a billing address).
        paymentMethodViewModel.orderSummaryVisibility.observeWith(viewLifecycleOwner) { paymentMethodSection.showConfirmationAlert(it) }
        // Save card: the typed card is saved as a payment method of the checkout; incomplete card
        // details (no params from Stripe) save nothing.
        paymentMethodSection.billingAddressesAdapter = { params ->
            (params as? CardParams)?.let { card ->
                paymentMethodViewModel.viewModelScope.launch { paymentMethodViewModel.CheckoutPaymentCoroutine(CreditCardData(card)) }
            }
        }

        val notesSection = binding.notesSection
        notesSection.headerView.showSectionHeader(notesViewModel, "notes")
        // Saved notes are sent with the checkout (as its notes) and reload the notes and recap.
        notesSection.presenter = CheckoutErrorModelHandler(this, 2)

        recapViewModel.bindRecapSection(binding.recapSection, viewLifecycleOwner)

        val toolbar = binding.toolbarLayout.toolbar
        // If there is no root activity, a null navController is passed to setupNavigation.
        val navController = rootActivity?.navController
        setupToolbarNavigation(toolbar, navController, navigationHelper)

        // The box is the fidelity-card (overage) choice sent with the order.
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            checkout.selmeNixChecked = isChecked
        }

        // Google Pay opens the Google Pay sheet; the checkout button places the order.
        binding.googlePayButton.setOnClickAction { checkout.startGooglePay() }
        binding.checkoutButton.setOnClickAction { checkout.viewModelScope.launch { checkout.confirmCheckout(null) } }
        styleGooglePayButton(binding.googlePayButton)

        refresh()
    }
}
