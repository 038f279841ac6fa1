/*
 * Shows a list of extra payment methods passed in through navigation arguments and returns the
 * user's pick. The title and methods are published once from init, and selectMethod forwards the
 * choice to the repository before navigating away.
 */
package it.rallenex.rallenex.feature.checkout.extrapaymentmethods

import app.navigation2.NavigationHandler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ExtraPaymentMethodsArgs

import extrapayments.ExtraPaymentMethodsRepository

class ExtraPaymentMethodsViewModel(
    private val repository: ExtraPaymentMethodsRepository,
    private val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val title = MutableLiveData<String?>()

    val paymentMethods = MutableLiveData<List<PaymentMethod>?>()

    init {
        // The arguments arrive as a string under this key and are parsed back with the nav type; a
        // missing key, or arguments without extraData, leaves initialData null.
        val initialData: ExtraPaymentMethodsData? = savedStateHandle.get<String>("extraPaymentMethodsArgs")
            ?.let { ExtraPaymentMethodsArgs.navType.parseValue(it) as ExtraPaymentMethodsArgs }
            ?.extraData

        if (initialData != null) {
            title.setValue(initialData.title)
            paymentMethods.setValue(initialData.paymentMethods)
        } else {
            // Without arguments there is nothing to show, so leave the screen
            navigationHandler.navigate(null, null)
        }
    }

    /** The chosen method goes to the checkout (through the repository), and the screen closes. */
    fun selectMethod(paymentMethod: PaymentMethod) {
        repository.selectMethod(paymentMethod)
        navigationHandler.navigate(null, null)
    }
}
