package formrules

import it.rallenex.rallenex.data.model.address.DeliveryAddressForm

/**
 * Whether [floorValue] is one of the floors this delivery form offers (its floor_values). A
 * floor with no value, or one the form does not list, matches nothing.
 */
fun DeliveryAddressForm.matchesFloorValue(floorValue: String?): Boolean =
    !floorValue.isNullOrEmpty() && floorValues.any { it.value == floorValue }
