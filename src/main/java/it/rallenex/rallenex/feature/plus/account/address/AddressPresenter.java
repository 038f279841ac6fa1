/*
 * Lists the events the address screen reports to its presenter: the initial address, list
 * selection, add, edit and delete actions with their yes/no confirmations, confirming or removing
 * the invoice address, and a retry and an acknowledge callback for each failing operation. The
 * per-address callbacks carry the address involved, so a retry can resend it without the presenter
 * storing it.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import it.rallenex.rallenex.models.user.DeliveryAddress;

interface AddressPresenter {

    /**
     * Expected before any other event. The argument may be null when no invoice address is set.
     */
    void viewCreated(DeliveryAddress address);

    void addressSelected(DeliveryAddress address);

    void addAddressClicked();

    void addressCreated(DeliveryAddress address);

    void editAddressClicked(DeliveryAddress item);

    void addressEdited(DeliveryAddress address);

    void deleteAddressClicked(DeliveryAddress item);

    void addressDeletionYesClicked(DeliveryAddress item);

    void addressDeletionNoClicked(DeliveryAddress item);

    void confirmClicked(DeliveryAddress address);

    void removeClicked();

    void removalYesClicked();

    void removalNoClicked();

    void retryClicked();

    void errorOkClicked();

    void addressCreationRetryClicked(DeliveryAddress address);

    void addressCreationErrorOkClicked(DeliveryAddress address);

    void addressUpdateRetryClicked(DeliveryAddress address);

    void addressUpdateErrorOkClicked(DeliveryAddress address);

    void addressDeletionRetryClicked(DeliveryAddress address);

    void addressDeletionErrorOkClicked(DeliveryAddress address);

    void updateSubscriptionRetryClicked(DeliveryAddress address);

    void updateSubscriptionErrorOkClicked(DeliveryAddress address);

    void addressRemovalRetryClicked();

    void addressRemovalErrorOkClicked();

    void upClicked();

}
