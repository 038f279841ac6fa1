/*
 * Pairs an optional selected store with optional subtitle text components, and either may be null.
 */
package app.checkout.state

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.checkout.SelectedStore

data class DeliveryAddressSelectedStore(
    val selectedStore: SelectedStore?,
    val subtitle: List<DynamicStringComponent>?
)
