/*
 * Address form results: an edited address with a toast message to show, a newly added address, or
 * an error message string.
 */
package it.rallenex.rallenex.interfaces.checkout;

import it.rallenex.rallenex.models.user.DeliveryAddress;

public interface OnAddAddress {

    void editAddress(DeliveryAddress deliveryAddress, String toast);
    void addAddress(DeliveryAddress deliveryAddress);
    void showError(String errorMessage);
}
