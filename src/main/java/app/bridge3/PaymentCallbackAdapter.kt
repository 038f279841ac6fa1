/*
 * Implements a one-argument function object that dispatches on an integer variant to six actions
 * on its receiver. The actions are: starting ScreenRepository.passwordResetEmailConfirmation as a
 * coroutine; handing a ModalLink to a host's handler; showing a splash screen with a slide-in
 * bottom sheet; selecting a filter title; binding the checkout payment-method section; or passing
 * a string to Stripe's next-action handling. The two-argument constructor describes either
 * handleModalLink or passwordResetEmailConfirmation to FunctionReferenceImpl, while the full one
 * takes the description explicitly. The payment branch fills CheckoutPaymentViewModel's observable
 * fields in a fixed order. Its final selection events rely on the lists and addresses posted
 * before them.
 */
package app.bridge3

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.button.setupButton
import app.checkout.state.CheckoutSectionData
import app.checkout.state.PaymentMethodSelected
import app.checkout.state.ShowBillingAddressForm
import app.checkout3.CheckoutBaseFragment
import app.dynamictext.buttonModel
import app.filters2.FiltersViewModel
import app.modallink.ModalLinkHost
import app.resource.Event
import app.screen.ScreenRepository
import app.state.updateState
import app.stripe.StripeProvider
import app.text.setTextOrHide
import checkout.payment.CheckoutPaymentViewModel
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.screen.SplashScreen
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.splash.SplashFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound single-argument function reference; [variant] selects the target invoked on the receiver.
 */
class PaymentCallbackAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Values other than 0 to 4 reach the last branch, which expects a CheckoutBaseFragment
     * receiver and a String argument.
     */
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        variant: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    /**
     * Only variant 1 is described as ModalLinkHost.handleModalLink; every other variant gets the
     * passwordResetEmailConfirmation description. The branch that actually runs is still chosen by
     * variant alone.
     */
    constructor(receiver: Any?, variant: Int) : super(
        1,
        receiver,
        if (variant == 1) ModalLinkHost::class.java else ScreenRepository::class.java,
        if (variant == 1) "handleModalLink" else "passwordResetEmailConfirmation",
        if (variant == 1) {
            "handleModalLink(Lit/rallenex/rallenex/data/model/ModalLink;)V"
        } else {
            "passwordResetEmailConfirmation(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        },
        0,
    ) {
        this.variant = variant
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // p1 must be the caller's Continuation. The call returns COROUTINE_SUSPENDED if it
            // suspends, otherwise its result.
            0 -> (receiver as ScreenRepository)::passwordResetEmailConfirmation
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            1 -> {
                // The cast is nullable, so a null link is forwarded to the handler as is.
                val link = p1 as ModalLink?
                (receiver as ModalLinkHost).modalLinkHandler.handle(link)
                Unit
            }
            2 -> {
                val screen = p1 as SplashScreen
                val fragment = receiver as SplashFragment
                val primaryButton = fragment.binding.primaryButton
                // setupButton and setTextOrHide each receive the same view as both first and third
                // argument.
                setupButton(primaryButton, buttonModel(screen.primaryAction), primaryButton)
                val message = fragment.binding.message
                setTextOrHide(message, screen.message, message)
                val secondaryButton = fragment.binding.secondaryButton
                setupButton(secondaryButton, buttonModel(screen.secondaryAction), secondaryButton)
                val bottomSheet = fragment.binding.bottomSheet
                // The sheet is made visible before the animation starts. A 300 px tall sheet moves
                // from translationY 300 to 0 over 200 ms, slowing towards the end. If the sheet
                // has not been laid out, its height is 0 and it appears without sliding.
                bottomSheet.visibility = View.VISIBLE
                // Slide the sheet up from below its own height
                val animator = ObjectAnimator.ofFloat(
                    bottomSheet,
                    View.TRANSLATION_Y,
                    bottomSheet.height.toFloat(),
                    0.0f,
                )
                animator.duration = 200L
                animator.interpolator = DecelerateInterpolator(2.0f)
                animator.start()
                Unit
            }
            3 -> {
                val title = p1 as FilterTitle
                val viewModel = receiver as FiltersViewModel
                // The new filter state is derived from the current one through withSelectedTitle
                // inside updateState.
                updateState(viewModel.state) { it.withSelectedTitle(title) }
                Unit
            }
            4 -> {
                val sectionData = p1 as CheckoutSectionData
                val fragment = receiver as CheckoutFragment
                // All section callbacks are reassigned on every bind, replacing earlier ones. The
                // billing edit, form-submit and delete callbacks are wrapped so the fragment also
                // receives the section.
                val paymentMethodSection = fragment.binding.paymentMethodSection
                paymentMethodSection.onPaymentMethodSelected = fragment::onPaymentMethodSelected
                paymentMethodSection.onAddPaymentMethodClick = fragment::onAddPaymentMethodClick
                paymentMethodSection.onBillingAddressSelected = fragment::onBillingAddressSelected
                paymentMethodSection.onAddBillingAddressClick = fragment::onAddBillingAddressClick
                // Expanding and collapsing is handled by the section's own toggle, not by the
                // fragment.
                paymentMethodSection.onExpandClick = paymentMethodSection::toggle
                paymentMethodSection.onCreditCardFormSubmit = fragment::onCreditCardFormSubmit
                paymentMethodSection.onDeletePaymentMethodClick = fragment::onDeletePaymentMethodClick
                paymentMethodSection.onEditBillingAddressClick = {
                    fragment.onEditBillingAddressClick(paymentMethodSection, it)
                }
                paymentMethodSection.onBillingAddressFormSubmit = {
                    fragment.onBillingAddressFormSubmit(paymentMethodSection, it)
                }
                paymentMethodSection.onInfoClick = fragment::onPaymentInfoClick
                paymentMethodSection.onModalLinkClick = fragment::onModalLinkClick
                paymentMethodSection.onDeleteBillingAddressClick = {
                    fragment.onDeleteBillingAddressClick(paymentMethodSection, it)
                }
                paymentMethodSection.onTermsClick = fragment::onTermsClick
                val viewModel = fragment.paymentViewModel
                val paymentMethod = sectionData.data as CheckoutPaymentMethod
                val paymentListener = fragment.paymentListener
                // Listener and payment method are stored before refresh so that refresh works with
                // the new data.
                viewModel.paymentListener = paymentListener
                viewModel.paymentMethod = paymentMethod
                viewModel.refresh()
                // A fresh Event carrying the credit-card form is posted on every bind.
                viewModel.creditCardFormEvent.value = Event(paymentMethod.creditCardForm)
                viewModel.title.value = paymentMethod.title
                val savedPaymentMethods = paymentMethod.savedPaymentMethods
                // The saved-methods title is shown only when at least one saved method exists; a
                // null or empty list yields null.
                viewModel.savedPaymentMethodsTitle.value =
                    if (savedPaymentMethods != null && !savedPaymentMethods.isEmpty()) {
                        paymentMethod.savedPaymentMethodsTitle
                    } else {
                        null
                    }
                viewModel.subtitle.value = paymentMethod.subtitle
                viewModel.disclaimer.value = paymentMethod.disclaimer
                viewModel.footer.value = paymentMethod.footer
                // The enabled flag follows the data and any error is cleared, while isCompleted
                // keeps its current value. A selection with a type below replaces this header
                // again.
                val headerState = viewModel.currentHeaderState().copy(
                    isEnabled = paymentMethod.isEnabled,
                    error = null,
                )
                val headerStateHolder = viewModel.headerState
                headerStateHolder.value = headerState
                // The list holds the matching saved method first, if any, then the available
                // methods whose names are supported; other saved methods are left out. Example: a
                // selection matching saved2 of three saved methods, with available [A, X] where
                // only A is supported, gives [saved2, A].
                val paymentMethods = ArrayList<PaymentMethod>()
                val selection = paymentMethod.selection
                // The currently selected saved method is listed first
                val selectedMethod =
                    if (selection != null && savedPaymentMethods != null && !savedPaymentMethods.isEmpty()) {
                        // Saved methods are matched on externalPaymentId; without a match, no
                        // saved method is listed.
                        savedPaymentMethods.firstOrNull { it.externalPaymentId == selection.externalPaymentId }
                    } else {
                        null
                    }
                if (selectedMethod != null) {
                    paymentMethods.add(selectedMethod)
                }
                paymentMethods.addAll(
                    paymentMethod.availablePaymentMethods.filter {
                        CheckoutPaymentViewModel.SUPPORTED_PAYMENT_METHOD_NAMES.contains(it.name)
                    }
                )
                viewModel.paymentMethods.value = paymentMethods
                val selectedBillingAddressId = selection?.billingAddressId
                val billingAddresses = paymentMethod.billingAddresses
                val firstAddressId = billingAddresses.firstOrNull()?.id
                val billingAddressesState = viewModel.billingAddresses
                // Warnings are kept only on the selected address and on the first address,
                // assuming non-null ids. Example: with a1, a2, a3 and a3 selected, only a2 loses
                // its warning; with no selection, only a1 keeps its warning.
                billingAddressesState.value = billingAddresses.map { address ->
                    if (address.id != selectedBillingAddressId && address.id != firstAddressId) {
                        address.copy(warning = null)
                    } else {
                        address
                    }
                }
                val billingAddressForm = viewModel.billingAddressForm
                val form = ShowBillingAddressForm(paymentMethod.billingAddressForm, paymentMethod.billingAddressFormData)
                // The add-address form is offered only when there are no billing addresses at all.
                billingAddressForm.value = if (!billingAddresses.isEmpty()) null else form
                val selectedBillingAddress = viewModel.selectedBillingAddressId
                val selectedPaymentMethod = viewModel.selectedPaymentMethod
                // Without a selection, both selections are posted as null and the view model's
                // payment selection is reset.
                if (selection == null) {
                    selectedPaymentMethod.value = Event(null)
                    viewModel.resetPaymentSelection()
                    selectedBillingAddress.value = Event(null)
                } else {
                    val billingAddressId = selection.billingAddressId
                    // Posted here and again below when non-null, so observers can receive the same
                    // id twice.
                    selectedBillingAddress.value = Event(billingAddressId)
                    val type = selection.type
                    if (type != null) {
                        val cardId = selection.cardId
                        // Besides posting the selection, the header is rebuilt as enabled whatever
                        // paymentMethod.isEnabled said. For example, a non-card type is complete
                        // at once.
                        selectedPaymentMethod.value =
                            Event(PaymentMethodSelected(type, cardId, selection.externalPaymentId))
                        // A Stripe card counts as complete only once a card is chosen
                        headerStateHolder.value = viewModel.currentHeaderState().copy(
                            isCompleted = type != "stripe_credit_card" || cardId != null,
                            isEnabled = true,
                            error = null,
                        )
                    } else {
                        selectedPaymentMethod.value = Event(null)
                        viewModel.resetPaymentSelection()
                    }
                    // Only an explicit address id sets isBillingAddressSelected and its event.
                    // Otherwise the first address's id is posted, or null when there are no
                    // addresses.
                    if (billingAddressId != null) {
                        viewModel.isBillingAddressSelected.value = true
                        viewModel.billingAddressSelectedEvent.value = Event(true)
                        selectedBillingAddress.value = Event(billingAddressId)
                    } else if (billingAddresses.firstOrNull() != null) {
                        selectedBillingAddress.value = Event(billingAddresses.first().id)
                    } else {
                        selectedBillingAddress.value = Event(null)
                    }
                }
                Unit
            }
            else -> {
                // The fragment's payment provider must be a StripeProvider; the fragment and
                // string are passed to Stripe's handleNextActionForPayment.
                val clientSecret = p1 as String
                val fragment = receiver as CheckoutBaseFragment
                (fragment.paymentProvider as StripeProvider).stripe.handleNextActionForPayment(
                    fragment,
                    clientSecret,
                )
                Unit
            }
        }
    }
}
