/*
 * Callbacks from an address list. Selection passes the ItemAddressCheck view itself, while edit
 * and delete pass the DeliveryAddress model.
 */
package it.rallenex.rallenex.interfaces.checkout;

import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.views.customviews.ItemAddressCheck;

public interface OnSelectAddress {

    void onSelectAddress(ItemAddressCheck deliveryAddress);
    void editAddress(DeliveryAddress deliveryAddress);
    void deleteAddress(DeliveryAddress deliveryAddress);
}
