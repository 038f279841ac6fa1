/*
 * Keeps the checkout meal-voucher section as Compose state and rebuilds it from
 * CheckoutMealVouchers each time mealVouchers is set. The content is SignedIn with a voucher list
 * when Edenred vouchers are present, otherwise NotSignedIn. adjustVoucherStep changes quantities
 * locally and recomputes the plus and minus buttons. UpdateVouchersCoroutine writes the server's
 * answer, or an error, back through getState and setState.
 */
package app.voucher

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.checkout3.SectionViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.navigation2.AppNavigator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.coroutine.IoDispatcher
import it.rallenex.rallenex.data.model.checkout.CheckoutMealVouchers
import kotlinx.coroutines.Job
import app.ui.theme.Color2
import voucher.api.VoucherRepository

class CheckoutMealVouchersSectionViewModel(
    trackingService: EventTracker,
    connectivityService: NetworkStatusDelegate,
    val navigationHandler: AppNavigator,
    val mealVouchersRepository: VoucherRepository,
    val ioDispatcher: IoDispatcher,
) : SectionViewModel(
    trackingService,
    connectivityService
) {

    /**
     * Assigning null leaves the current section state as it was; a non-null value replaces it
     * through toSectionState.
     */
    var mealVouchers: CheckoutMealVouchers? = null
        set(value) {
            field = value
            value?.let { setState(it.toSectionState()) }
        }
    var autoSelect: Boolean = false
    lateinit var storeId: String
    lateinit var cartId: String
    /**
     * UpdateVouchersCoroutine.run cancels this job at the start of each run.
     */
    var updateJob: Job? = null
    /**
     * neverEqualPolicy makes every setState notify observers, even when the new state equals the
     * old one.
     */
    val sectionViewModeUiState = mutableStateOf(CheckoutMealVoucherSectionUIState(), neverEqualPolicy())
    /**
     * Last list built from checkout or server data. adjustVoucherStep leaves it untouched, so
     * after a failed update the error branch of UpdateVouchersCoroutine restores this list.
     */
    var vouchers = listOf<Voucher>()

    /**
     * Only the base uiState's title and subtitle are refreshed, and only while mealVouchers is
     * non-null; a disabled section draws them in gray.
     */
    override fun onStateChanged() {
        val textColor = if (currentState().isEnabled) {
            Color2.BLACK_100
        } else {
            Color2.GRAY_80
        }
        mealVouchers?.let {
            uiState.value = currentState().copy(
                title = it.title.buildAnnotatedStringWithFallback(textColor),
                subtitle = it.selection?.title?.buildAnnotatedStringWithFallback(textColor)
            )
        }
    }

    /**
     * The section as the checkout sends it: its confirm button and Edenred's description, then the
     * vouchers once Edenred is linked (its voucher list), else Edenred's login.
     */
    private fun CheckoutMealVouchers.toSectionState(): CheckoutMealVoucherSectionUIState {
        val edenredVouchers = edenred?.vouchers
        val content = if (edenredVouchers != null) {
            val list = edenredVouchers.vouchers.orEmpty()
            // A missing maximum counts as 0, so with non-negative quantities the limit is already
            // reached. For example, quantities 2 and 1 against a maximum of 3 give 3 >= 3, which
            // is true.
            val maximumReached = list.sumOf { it.quantity ?: 0 } >= (edenredVouchers.maximumVouchers ?: 0)
            vouchers = list.map { Voucher.fromVoucher(it, maximumReached) }
            val labels = edenredVouchers.labels
            SignedIn(
                logoutButton = edenred?.logoutButton,
                labels = VouchersLabels(labels?.amount?.buildAnnotatedString(), labels?.quantity?.buildAnnotatedString(),
                    labels?.total?.buildAnnotatedString(), labels?.decrease, labels?.increase),
                vouchers = vouchers,
                maximumVouchers = edenredVouchers.maximumVouchers ?: 0,
            )
        } else {
            NotSignedIn(edenred?.loginButton)
        }
        // The state's other fields are kept, but error is always cleared.
        return getState().copy(continueButton = confirmButton.buildAnnotatedString(), description = edenred?.description, error = null, content = content)
    }

    fun getState(): CheckoutMealVoucherSectionUIState {
        return sectionViewModeUiState.value
    }

    fun setState(value: CheckoutMealVoucherSectionUIState) {
        sectionViewModeUiState.value = value
    }

    /**
     * If voucher has no equal entry in content.vouchers, the list comes back unchanged and state
     * is not touched. Otherwise step.step is added as given, and the new list is both stored and
     * returned.
     */
    fun adjustVoucherStep(
        voucher: Voucher,
        content: SignedIn,
        step: VoucherStep
    ): List<Voucher> {
        val vouchers = content.vouchers
        val indexToUpdate = vouchers.indexOf(voucher)
        if (indexToUpdate == -1) return vouchers
        val currentQuantity = voucher.quantity ?: 0
        val updatedQuantity = currentQuantity + step.step
        val updatedVouchers = vouchers.toMutableList().apply {
            this[indexToUpdate] = voucher.copy(
                quantity = updatedQuantity,
                decreaseButtonEnabled = updatedQuantity != 0,
                increaseButtonEnabled = (updatedQuantity < voucher.maximum)
            )
            // once the total reaches the maximum no voucher can be increased
            if (sumOf { it.quantity ?: 0 } >= content.maximumVouchers) {
                // For example, with maximumVouchers 3 and quantities [1, 1], stepping the first
                // voucher by +1 gives [2, 1] and a sum of 3, so every plus button is disabled.
                forEachIndexed { index, item -> this[index] = item.copy(increaseButtonEnabled = false) }
            } else {
                // Stepping back to [1, 1] gives a sum of 2, so each voucher's plus button again
                // depends on its own quantity against its own maximum.
                forEachIndexed { index, item -> this[index] = item.copy(increaseButtonEnabled = (item.quantity ?: 0) < item.maximum) }
            }
        }
        setState(this.getState().copy(content = content.copy(vouchers = updatedVouchers)))
        return updatedVouchers
    }
}
