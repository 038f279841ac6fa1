/*
 * Lists what the presenter can make the address screen do: show or hide loaders, address forms,
 * confirmations and per-operation error messages, mark an address as selected, and close.
 * observeLiveData is the only route by which view-model results reach the presenter's observers,
 * because the presenter never subscribes on its own.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.user.DeliveryAddress;

import java.util.List;

interface AddressView {

    <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer);

    void showRemoveButton();

    void hideRemoveButton();

    void hideKeyboard();

    void enableConfirmButton();

    void disableConfirmButton();

    void showAddressError();

    void showLoading();

    void hideLoading();

    void showOverlayLoading();

    void hideOverlayLoading();

    void showGenericError();

    void showNetworkError();

    /**
     * Receives null when there is no current address and the list is empty.
     */
    void selectAddress(DeliveryAddress address);

    void hideError();

    void showBillingAddresses(List<DeliveryAddress> addresses);

    void showNewAddressForm();

    void hideAddressForm();

    void showEditAddressForm(DeliveryAddress address);

    void showAddressCreationRecipientCodeError(DeliveryAddress address);

    void showAddressCreationGenericError(DeliveryAddress address);

    void showAddressCreationNetworkError(DeliveryAddress address);

    void showAddressUpdateGenericError(DeliveryAddress address);

    void showAddressUpdateNetworkError(DeliveryAddress address);

    void showAddressDeletionConfirmation(DeliveryAddress address);

    void hideAddressDeletionConfirmation();

    void showAddressDeletionGenericError(@NonNull DeliveryAddress address);

    void showAddressDeletionNetworkError(@NonNull DeliveryAddress address);

    void showRemovalConfirmation();

    void hideRemovalConfirmation();

    /**
     * Receives null after the invoice address has been removed, and otherwise the address just set
     * on the subscription.
     */
    void closeAndShowSuccess(DeliveryAddress address);

    void close();

    void showUpdateSubscriptionNetworkError(DeliveryAddress address);

    void showUpdateSubscriptionGenericError(DeliveryAddress address);

    void showAddressRemovalNetworkError();

    void showAddressRemovalGenericError();

}
