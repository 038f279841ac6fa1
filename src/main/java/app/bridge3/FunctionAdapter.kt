/*
 * Implements a one-argument function object whose invoke dispatches on an integer variant to one
 * of six actions on the stored receiver. The actions are: starting ScreenRepository.logout as a
 * coroutine; passing a widget, a changed code, a string or an error to a fragment; or binding the
 * checkout meal-voucher section. The full constructor passes reflective metadata (arity, owner
 * class, name, JVM signature, flags) to FunctionReferenceImpl and keeps only the variant. The
 * one-argument constructor fixes that metadata to ScreenRepository.logout and variant 0. Receiver
 * and argument are untyped and each branch casts both, so the variant must match their real types
 * or invoke throws ClassCastException.
 */
package app.bridge3

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.checkout.state.CheckoutSectionData
import app.checkout3.CheckoutBaseFragment
import app.design.ColorToken
import app.dynamictext.coloredText
import app.dynamictext.observeEvent
import app.dynamictext.styledText
import app.screen.ScreenRepository
import app.voucher.MealVouchersSection
import app.voucher.NotSignedInState
import app.voucher.SignedInState
import app.voucher.VoucherLabels
import app.voucher.toVoucherItem
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.checkout.CheckoutMealVouchers
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound single-argument function reference; [variant] selects the target invoked on the receiver.
 */
class FunctionAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Any value other than 0 to 4 falls to the ShoppingListsFragment
     * error branch rather than being rejected.
     */
    val variant: Int

    /**
     * Hands the reflective description to FunctionReferenceImpl unchanged; the description plays
     * no part in which branch invoke runs.
     */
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
     * Describes the logout reference. The arity is 1 because the suspend function's only JVM
     * parameter is its Continuation.
     */
    constructor(receiver: Any?) : super(
        1,
        receiver,
        ScreenRepository::class.java,
        "logout",
        "logout(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ) {
        this.variant = 0
    }

    /**
     * Every branch returns Unit except variant 0, whose result comes from starting the coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // p1 must be the caller's Continuation. Logout starts without interception and returns
            // COROUTINE_SUSPENDED if it suspends, otherwise logout's own result.
            0 -> (receiver as ScreenRepository)::logout
                .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            // The nullable cast lets a null p1 reach handleWidget.
            1 -> {
                (receiver as OrderClaimFragment).claimDelegate.handleWidget(p1 as Widget?)
                Unit
            }
            // A null p1 fails the non-null CharSequence cast here.
            2 -> {
                (receiver as VerificationCodeFragment).onCodeChanged(p1 as CharSequence)
                Unit
            }
            // Binds the meal-voucher section. sectionData.data must be a CheckoutMealVouchers or
            // the cast below throws.
            3 -> {
                val sectionData = p1 as CheckoutSectionData
                val fragment = receiver as CheckoutFragment
                val viewModel = fragment.mealVouchersViewModel
                val mealVouchers = sectionData.data as CheckoutMealVouchers
                // Stored before refresh so that refresh and the later read of
                // viewModel.mealVouchers both see the new data.
                viewModel.mealVouchers = mealVouchers
                viewModel.refresh()
                // The header counts as completed only when an amount is applied and the view model
                // reports isApplied. It is always expanded here, and any earlier error is cleared.
                val headerState = viewModel.currentHeaderState().copy(
                    isCompleted = mealVouchers.appliedAmount != null && viewModel.isApplied,
                    isEnabled = mealVouchers.isEnabled,
                    isExpanded = true,
                    error = null,
                )
                viewModel.headerState.value = headerState
                // The case is chosen from the view model's stored copy after refresh, while texts
                // and actions come from the incoming mealVouchers. The checks run in order: a
                // login action wins over a warning, which wins over vouchers. If none is present,
                // the UI state is left unchanged.
                val current = viewModel.mealVouchers
                val loginAction = current?.edenred?.loginAction
                val title = mealVouchers.title
                val edenred = mealVouchers.edenred
                if (loginAction != null) {
                    // Login is required before vouchers can be shown
                    val state = viewModel.currentUiState()
                    viewModel.updateUiState(
                        state.copy(
                            title = coloredText(title, ColorToken.WHITE),
                            action = edenred?.action,
                            warning = edenred?.warning?.components?.let { coloredText(it, ColorToken.RED_100) },
                            content = NotSignedInState(edenred?.loginAction),
                        )
                    )
                } else if (current?.edenred?.warning != null) {
                    // A warning without a login action shows the signed-in content with only the
                    // manage action and the warning text.
                    val state = viewModel.currentUiState()
                    viewModel.updateUiState(
                        state.copy(
                            title = coloredText(title, ColorToken.WHITE),
                            action = edenred?.action,
                            warning = edenred?.warning?.components?.let { coloredText(it, ColorToken.RED_100) },
                            content = SignedInState(edenred?.manageAction),
                        )
                    )
                } else if (current?.edenred?.vouchers != null) {
                    // A missing voucher list becomes an empty list. Each item is converted with
                    // false as the second argument to toVoucherItem.
                    val vouchers = edenred?.vouchers?.items?.map { toVoucherItem(it, false) } ?: emptyList()
                    viewModel.vouchers = vouchers
                    val state = viewModel.currentUiState()
                    val titleText = coloredText(title, ColorToken.WHITE)
                    val action = edenred?.action
                    // A missing count becomes 0, so the signed-in content always receives a
                    // number.
                    val count = edenred?.vouchers?.count ?: 0
                    val manageAction = edenred?.manageAction
                    val labels = edenred?.vouchers?.labels
                    // Present labels get title, subtitle and description styled, while the button
                    // and footer labels pass through unchanged. Missing labels fall back to a
                    // default VoucherLabels.
                    val voucherLabels = if (labels != null) {
                        VoucherLabels(
                            labels.title?.let { styledText(it) },
                            labels.subtitle?.let { styledText(it) },
                            labels.description?.let { styledText(it) },
                            labels.buttonLabel,
                            labels.footerLabel,
                        )
                    } else {
                        VoucherLabels()
                    }
                    // Unlike the other two cases, warning is not set here, so the copied state
                    // keeps whatever warning it already had.
                    viewModel.updateUiState(
                        state.copy(
                            title = titleText,
                            action = action,
                            content = SignedInState(manageAction, voucherLabels, vouchers, count),
                        )
                    )
                }
                // The composition is disposed when the view tree's lifecycle is destroyed, so
                // binding again on a new view starts a fresh composition.
                val composeView = fragment.binding.mealVouchersComposeView
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent { MealVouchersSection(fragment) }
                // Action and error events are observed with the fragment's view lifecycle owner,
                // which ties delivery to the fragment's view rather than to the fragment itself.
                observeEvent(
                    fragment.mealVouchersViewModel.actionEvents,
                    fragment.viewLifecycleOwner,
                    fragment::onMealVoucherAction,
                )
                observeEvent(
                    fragment.mealVouchersViewModel.errorEvents,
                    fragment.viewLifecycleOwner,
                    fragment::onMealVoucherError,
                )
                Unit
            }
            // p1 must be a non-null String for the cast to succeed.
            4 -> {
                (receiver as CheckoutBaseFragment).confirmPayment(p1 as String)
                Unit
            }
            else -> {
                (receiver as ShoppingListsFragment).showError(p1 as Throwable)
                Unit
            }
        }
    }
}
