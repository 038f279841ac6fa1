/*
 * Holds delivery address state and the navigator that both open actions read.
 */
package deliveryaddress

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator

class DeliveryAddressViewModel(val navigationHandler: AppNavigator) : ViewModel() {
    val uiState = mutableStateOf(DeliveryAddressUiState())
}
