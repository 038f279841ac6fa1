/*
 * Backs the meal-voucher section of checkout by turning the loaded CheckoutMealVouchers into the
 * section's title and subtitle, and by tracking how many of each voucher the user has picked.
 * updateVoucherStep takes the current voucher state and applies one step change to one voucher. It
 * then works out again which add and remove controls are enabled and stores the new list in the
 * Compose-observed selectionState, so the UI recomposes.
 */
package it.rallenex.rallenex.feature.checkout.mealvouchers

import tracking.TrackingService
import app.navigation2.NavigationHandler
import colors.TextColor
import mealvoucherdata.MealVouchersRepository
import gf.b_2
import common.RequestDelegate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import it.rallenex.rallenex.data.model.checkout.CheckoutMealVouchers

import checkoutbase.CheckoutSectionViewModel

import extensions.toStyledText
import vouchers.SelectionState
import vouchers.Voucher
import vouchers.VoucherState
import app.voucher.VoucherStep

import utils.orZero
import Ze.D_2
import Ze.F0_2

class CheckoutMealVouchersSectionViewModel(
    trackingService: TrackingService,
    requestDelegate: RequestDelegate,
    private val navigationHandler: NavigationHandler,
    private val mealVouchersRepository: MealVouchersRepository,
    dispatcherProvider: b_2
) : CheckoutSectionViewModel(trackingService, requestDelegate) {
    private val dispatcher: D_2 = dispatcherProvider
    var mealVouchers: CheckoutMealVouchers? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var isSelected = false
    private var vouchers: List<Voucher> = emptyList()
    private var job: F0_2? = null
    var selectionState by mutableStateOf(SelectionState())

    override fun updateUiState() {
        // Text turns gray when the section is disabled; with no mealVouchers set, the UI state is
        // left as it is.
        val textColor =
            if (getUiState().isEnabled) TextColor.BLACK_100 else TextColor.GRAY_80
        val mutableVoucher =
            mealVouchers ?: return
        mutableUiState.setValue(
            getUiState().copy(
                title = mutableVoucher.title.toStyledText(textColor),
                subtitle = mutableVoucher.selection?.text?.toStyledText(textColor),
            )
        )
    }

    fun updateVoucherStep(voucher: Voucher, state: VoucherState, step: VoucherStep): List<Voucher> {
        val vouchers = state.vouchers

        // Vouchers are matched by equality, so one that no longer equals an entry in
        // state.vouchers is not found, and the list comes back unchanged without touching
        // selectionState.
        val index = vouchers.indexOf(voucher)
        if (index == -1) return vouchers

        return vouchers.toMutableList().apply {
            // Example: quantity 2, a step of 1 and maxQuantity 3 give 3, so add is disabled while
            // remove stays enabled; remove turns off only at exactly 0.
            val newStep = voucher.quantity.orZero() + step.step
            set(
                index = index,
                element = voucher.copy(
                    quantity = newStep,
                    isAddEnabled = newStep < voucher.maxQuantity,
                    isRemoveEnabled = newStep != 0
                )
            )
            // Sums quantities over the list after the update above, so the new value counts toward
            // the total limit.
            val totalStepsSize = fold(0) { acc, voucher ->
                acc + (voucher.quantity.orZero())
            }
            // Once the limit is reached, every voucher control is disabled
            if (totalStepsSize >= state.maxTotalQuantity) {
                forEachIndexed { index: Int, voucher: Voucher ->
                    set(
                        index = index, element = voucher.copy(
                            isAddEnabled = false,
                            isRemoveEnabled = false
                        )
                    )
                }
            }

            // This is stored inside apply, so selectionState and the returned value share the same
            // list.
            selectionState = selectionState.copy(
                voucherState = state.copy(vouchers = this)
            )
        }
    }
}
