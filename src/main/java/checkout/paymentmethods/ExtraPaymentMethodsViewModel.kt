/*
 * Reads this screen's encoded navigation argument once, at construction, and publishes its title
 * and payment-method list through two LiveData fields. When the argument or its paymentMethods
 * part is null, both fields stay unset and the navigation handler is called instead.
 */
package checkout.paymentmethods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ExtraPaymentMethodsArgs

class ExtraPaymentMethodsViewModel(
    val repository: ExtraPaymentMethodsRepository,
    val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val title = MutableLiveData<String>()
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()

    init {
        val rawArgs = savedStateHandle.get<String>("extraPaymentMethodsArgs")
        // A null string leaves decodedArgs null; otherwise parseValue decodes it, and the cast
        // throws if the decoded value is of another type.
        val decodedArgs = rawArgs?.let { ExtraPaymentMethodsArgs.navType.parseValue(it) }?.let {
            it as ExtraPaymentMethodsArgs
        }

        val extraPaymentMethodsData = decodedArgs?.paymentMethods
        if (extraPaymentMethodsData != null) {
            title.setValue(extraPaymentMethodsData.title)
            paymentMethods.setValue(extraPaymentMethodsData.paymentMethods)
        } else {
            // Without arguments there is nothing to show, so leave the screen
            navigationHandler.navigate(null, null)
        }
    }
}
