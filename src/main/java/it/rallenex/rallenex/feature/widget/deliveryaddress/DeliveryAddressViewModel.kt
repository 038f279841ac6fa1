/*
 * Keeps a delivery address widget's state in one Compose mutable state, which starts from a
 * default DeliveryAddressState.
 */
package it.rallenex.rallenex.feature.widget.deliveryaddress

import addressstate.DeliveryAddressState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler

class DeliveryAddressViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel(){

    val addressState = mutableStateOf(DeliveryAddressState())
}
