/*
 * Dispatches on type for a one-argument callback. Type 0 treats its argument as a list scope and
 * adds one item per ClaimIssue in obj1, each drawn by ClaimIssueItemContent with the handler held
 * in obj2. Every other type treats the argument as a BillingAddress and runs BillingAddressTask
 * only after the user confirms an alert built from the current payment method's
 * deleteAddressConfirmation texts. Captured values are cast unchecked, so a type paired with the
 * wrong captures fails with ClassCastException.
 */
package app.checkout.ui

import androidx.lifecycle.viewModelScope
import checkoutpayment.BillingAddressTask
import kotlinx.coroutines.launch
import app.alerts.AlertInfo
import composition.ComposableBlock
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import lists.ItemListScope

class CheckoutLambda(
    val type: Int,
    val obj1: Any?,
    val obj2: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val containsPlusId = obj2
        val obj2vpaypalid = obj1
        when (type) {
            0 -> {
                val scope = p1 as ItemListScope
                val eventInfoList = obj2vpaypalid as List<ClaimIssue>
                val function1Lambda =
                    (containsPlusId as (ClaimIssue) -> Unit)
                // The item count comes from the same eventInfoList that DispatchingLambda and
                // ClaimIssueItemContent later index into.
                scope.items(eventInfoList.size, null,
                        DispatchingLambda(0,
                                NoOpFunction.INSTANCE, eventInfoList
                        ), ComposableBlock(true, -632812321, ClaimIssueItemContent(function1Lambda, eventInfoList)))
            }
            else -> {
                val billingAddress = p1 as BillingAddress
                val checkoutFragment = obj2vpaypalid as CheckoutFragment
                val onClick = containsPlusId as CheckoutPaymentMethodSection
                // With no current payment method no alert is shown and the address is left alone.
                checkoutFragment.paymentMethodViewModel.currentMethod?.let {
                    val confirmation = it.deleteAddressConfirmation
                    val alertInfo = AlertInfo(
                        confirmation.title,
                        confirmation.message,
                        confirmation.confirmText,
                        {
                            val viewModel = checkoutFragment.paymentMethodViewModel
                            // The task starts only when the alert's confirm action runs, and the
                            // view model is read again at that moment rather than when the alert
                            // is built.
                            viewModel.viewModelScope.launch(block = BillingAddressTask(viewModel, billingAddress, null))
                        }
                    )
                    onClick.showConfirmationAlert(alertInfo)
                }

            }
        }
    }
}
