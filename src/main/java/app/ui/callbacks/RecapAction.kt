/*
 * Runs one of several click handlers, chosen by an integer kind, and each handler casts target to
 * the type that its kind expects. The handlers apply a discount, call a string callback, navigate
 * to an empty route, confirm the profile form, save a checkout address, or confirm an edited
 * order. A target of the wrong type for its kind fails with a ClassCastException.
 */
package app.ui.callbacks

import timber.log.Timber
import app.navigation2.EmptyRoute
import app.store.availability.StoreListCategoryViewModel
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment
import app.checkout3.confirmCheckout
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.time.LocalDate

/**
 * Click action shared by several screens; [kind] selects which action runs on [target].
 */
class RecapAction(val target: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (target as CheckoutRecapSection).onApplyDiscountClick?.invoke()
            1 -> (target as (String) -> Unit).invoke("")
            2 -> (target as StoreListCategoryViewModel).navigationHandler.navigateToRoute(
                EmptyRoute()
            )

            // This is the profile confirm, and any failed check returns without confirming: a
            // missing view model, a failed validateForm, a non-numeric day, month or year, or a
            // missing required gender.
            3 -> { val viewModel = (target as BrivaRelFragment).viewModel ?: return
                                    if (viewModel.validateForm()) {
                                        val form = viewModel.form.value
                                        val date =
                                            if (form?.flags?.validateBirthday == true) {
                                                // An impossible date such as day 31, month 2 makes
                                                // LocalDate.of throw, which is logged and ends the
                                                // click; a valid date becomes ISO text, for example
                                                // 2000-02-05.
                                                val day = viewModel.day.value?.toIntOrNull() ?: return
                                                val month = viewModel.month.value?.toIntOrNull() ?: return
                                                val year = viewModel.year.value?.toIntOrNull() ?: return
                                                (try { LocalDate.of(year, month, day) } catch (e: Exception) { Timber.d(e); return }).toString()
                                            } else null
                                        val gender =
                                            if (form?.flags?.validateGender == true) {
                                                viewModel.gender.value ?: return
                                            } else null
                                        val interests =
                                            if (form?.flags?.validatePicker == true) {
                                                // When interests are required, at least one selected
                                                // item is needed, and only the titles of the
                                                // selected items are passed on.
                                                viewModel.selectedItems.filter { it.selected }.ifEmpty { return }.map { it.title }
                                            } else null
                                        // The tracking is logged before the confirm coroutine
                                        // starts, so it is sent even if confirmClicked later
                                        // fails.
                                        form?.trackingConfirm?.let { viewModel.trackingService.logTrackings(it) }
                                        viewModel.viewModelScope.launch {
                                            viewModel.confirmClicked(date, gender, interests) } } }

            4 -> {
                val fragment = target as CheckoutFragment
                val viewModel = fragment.viewModel
                val addressFormBinder = fragment.addressFormBinder
                // Without an address form binder the click does nothing, and a null address from
                // buildSaveAddress also skips the save.
                if (addressFormBinder != null) {
                    val address = addressFormBinder.buildSaveAddress(
                        viewModel.currentAddressForm(),
                        viewModel.currentAddressForm() is DeliveryAddressForm,
                        viewModel.addressId,
                        viewModel.country
                    )
                    if (address != null) viewModel.saveAddressClicked(address)
                }
            }
            else -> (target as EditOrderCheckoutFragment).checkoutViewModel?.let { vm ->
                vm.viewModelScope.launch { vm.confirmCheckout(null) }
            }
        }
    }
}
