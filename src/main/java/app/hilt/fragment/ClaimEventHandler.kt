/*
 * Runs one single-argument callback chosen by the integer kind given at construction. It casts the
 * stored owner to the type that kind expects, and the argument to the matching value type. Most
 * branches act on a fragment, view model or binder and return Unit, while kind 1 and kind 3 return
 * a value built from the owner. If the kind does not match the owner's real type, the call fails
 * with a ClassCastException when invoked, not when constructed.
 */
package app.hilt.fragment

import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetFragment
import app.architecture.UiAction
import app.address2.AddressFormBinder
import app.checkout3.CheckoutBaseFragment
import app.dynamictext.ErrorResponseParser
import app.dynamictext.toSpannableWithDefaults
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment
import it.rallenex.rallenex.feature.claim.OrderClaimFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment
import addtocart.AddToCartViewModel
import addtocart.ExpandedCartDisposableEffect
import apple.signin.AppleUserInfo
import welcome.WelcomeViewModel
import app.snackbar.SnackbarVisuals
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import kotlinx.coroutines.launch

/**
 * [kind] 값에 따라 [owner]에 대해 서로 다른 콜백을 실행합니다.
 */
internal class ClaimEventHandler(
    private val owner: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The branch is fixed per instance, so one instance always runs the same callback. Negative
     * kinds and kinds above 9 fall to the else branch, which sets the toolbar title and passes a
     * null value through as a null title.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (owner as OrderClaimFragment).presenter?.register(value as UiAction)
                return Unit
            }

            1 -> {
                // Returns the converted result instead of Unit, with 2 as a fixed argument. The
                // list cast is unchecked, so element types are not verified here.
                return toSpannableWithDefaults(
                    (owner as PickingConfirmFragment).context,
                    2,
                    value as List<Nothing>,
                )
            }

            2 -> {
                // The throwable is first converted through ErrorResponseParser, and only its error
                // field reaches the fragment.
                val error = ErrorResponseParser.toErrorResponse(value as Throwable)
                (owner as ExtendedCampaignsFragment).showError(error.error)
                return Unit
            }

            3 -> {
                // DisposableEffect 해제 시 실행될 결과를 돌려줍니다.
                return ExpandedCartDisposableEffect(owner as AddToCartViewModel)
            }

            4 -> {
                val appleUserInfo = value as AppleUserInfo
                val vm = owner as WelcomeViewModel
                // The sign-in call is launched in the view model's scope, so invoke returns Unit
                // at once and the call is cancelled if that scope is cleared.
                vm.viewModelScope.launch {
                    vm.signInWithApple(appleUserInfo)
                }
                return Unit
            }

            5 -> {
                (owner as CheckoutPaymentMethodSection).setInvoiceSwitchChecked(value as Boolean)
                return Unit
            }

            6 -> {
                val fragment = owner as CheckoutBaseFragment
                // Both pay buttons always get the same enabled state. Whichever accessor returns
                // null is skipped by the safe call.
                if (value as Boolean) {
                    fragment.primaryPayButton()?.isEnabled = true
                    fragment.secondaryPayButton()?.isEnabled = true
                } else {
                    fragment.primaryPayButton()?.isEnabled = false
                    fragment.secondaryPayButton()?.isEnabled = false
                }
                return Unit
            }

            7 -> {
                (owner as BaseWidgetFragment).getRootActivity()?.showSnackbar(value as SnackbarVisuals)
                return Unit
            }

            8 -> {
                val binder = owner as AddressFormBinder
                // True shows the controller and false hides it. A null value fails the Boolean
                // cast.
                if (value as Boolean) {
                    binder.controller.show()
                } else {
                    binder.controller.hide()
                }
                return Unit
            }

            9 -> {
                // When the fragment has no adapter, nothing is fetched and Unit is still returned.
                val adapter = (owner as ShoppingListsFragment).adapter
                adapter?.fetchScreenData()
                return Unit
            }

            else -> {
                (owner as CheckoutPaymentWebFragment).binding.appBar.toolbar.setTitle(value as String?)
                return Unit
            }
        }
    }
}
