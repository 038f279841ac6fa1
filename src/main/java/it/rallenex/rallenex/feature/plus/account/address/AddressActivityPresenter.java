/*
 * Drives the screen where a subscription's invoice address is picked, added, edited, deleted or
 * removed: each view event becomes a view-model call, the view observes the returned LiveData with
 * an observer built here, and that observer's success, error and loading callbacks update the
 * view. The only state is the current invoice address given to viewCreated. It decides whether the
 * remove button shows, which list entry is preselected, and whether confirming would change
 * anything. viewCreated therefore has to come first. S24ApiException errors get generic messages,
 * and any other throwable is reported as a network error.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.List;

public class AddressActivityPresenter implements AddressPresenter {
    /**
     * Substring looked for in an API error message during address creation, to choose the
     * recipient-code error over the generic one.
     */
    private static final String RECIPIENT_CODE = "recipient_code";
    private final AddressView view;
    private final AddressViewModel viewModel;
    /**
     * Built once in the constructor and reused for every billing-address fetch, retries included.
     * Its callbacks read the address field when they fire, not when the observer was built.
     */
    private final ResourceObserver<List<DeliveryAddress>> billingAddressesObserver;
    /**
     * Invoice address the subscription already has, or null when there is none; only viewCreated
     * sets it.
     */
    @Nullable
    private DeliveryAddress address;

    AddressActivityPresenter(AddressView view, AddressViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
        this.billingAddressesObserver = createBillingAddressesObserver();
    }

    @Override
    public void viewCreated(DeliveryAddress address) {
        // Stored before the fetch starts so the list observer can preselect this address and
        // compare later choices against it.
        this.address = address;
        if (address != null) {
            view.showRemoveButton();
        } else {
            view.hideRemoveButton();
        }
        getBillingAddresses();
    }

    @Override
    public void addressSelected(DeliveryAddress address) {
        view.selectAddress(address);
        // Every tap re-checks the confirm button. Picking the address already on the subscription
        // disables it, since confirming that choice sends nothing.
        checkConfirmButton(address);
    }

    @Override
    public void addAddressClicked() {
        view.showNewAddressForm();
    }

    @Override
    public void addressCreated(DeliveryAddress address) {
        createAddress(address);
    }

    @Override
    public void editAddressClicked(DeliveryAddress address) {
        view.showEditAddressForm(address);
    }

    @Override
    public void addressEdited(DeliveryAddress address) {
        editAddress(address);
    }

    @Override
    public void deleteAddressClicked(DeliveryAddress address) {
        view.hideAddressDeletionConfirmation();
        view.showAddressDeletionConfirmation(address);
    }

    @Override
    public void addressDeletionYesClicked(DeliveryAddress address) {
        deleteAddress(address);
    }

    @Override
    public void addressDeletionNoClicked(DeliveryAddress address) {
        view.hideAddressDeletionConfirmation();
    }

    @Override
    public void confirmClicked(DeliveryAddress address) {
        updateSubscription(address);
    }

    @Override
    public void removeClicked() {
        view.showRemovalConfirmation();
    }

    @Override
    public void removalYesClicked() {
        removeAddress();
    }

    @Override
    public void removalNoClicked() {
        view.hideRemovalConfirmation();
    }

    @Override
    public void retryClicked() {
        // Refetches with the same shared observer, whose loading callback clears the error shown
        // by the failed attempt.
        getBillingAddresses();
    }

    @Override
    public void errorOkClicked() {
        // Acknowledging a list-load error closes the whole screen, while the per-operation errors
        // below only hide the message.
        view.close();
    }

    @Override
    public void addressCreationRetryClicked(DeliveryAddress address) {
        view.hideError();
        createAddress(address);
    }

    @Override
    public void addressCreationErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void addressUpdateRetryClicked(DeliveryAddress address) {
        view.hideError();
        editAddress(address);
    }

    @Override
    public void addressUpdateErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void addressDeletionRetryClicked(DeliveryAddress address) {
        view.hideError();
        deleteAddress(address);
    }

    @Override
    public void addressDeletionErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void updateSubscriptionRetryClicked(DeliveryAddress address) {
        updateSubscription(address);
    }

    @Override
    public void updateSubscriptionErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void addressRemovalRetryClicked() {
        removeAddress();
    }

    @Override
    public void addressRemovalErrorOkClicked() {
        view.hideError();
    }

    @Override
    public void upClicked() {
        view.close();
    }

    /**
     * Sends the chosen address id as the subscription's invoice delivery id. A null choice, which
     * happens when the list came back empty and nothing was preselected, shows the address error
     * instead. Choosing the current address again sends no request and gives no feedback;
     * checkConfirmButton normally keeps the button disabled in that case.
     */
    private void updateSubscription(DeliveryAddress address) {
        if (address == null) {
            view.showAddressError();
            return;
        }

        // Nothing to update when the current invoice address is selected again
        if (this.address == null || !this.address.id.equals(address.id)) {
            SubscriptionRequest request = new SubscriptionRequest();
            request.delivery_id_invoice = address.id;
            LiveData<Resource<Boolean>> updateSubscription = viewModel.updateSubscription(request);
            ResourceObserver<Boolean> subscriptionObserver = createUpdateSubscriptionObserver(updateSubscription, address);
            view.observeLiveData(updateSubscription, subscriptionObserver);
        }
    }

    /**
     * Clears the invoice address through the same subscription update that confirmation uses, but
     * sends the literal string "null" as the delivery id instead of an address id.
     */
    private void removeAddress() {
        SubscriptionRequest request = new SubscriptionRequest();
        request.delivery_id_invoice = "null";
        LiveData<Resource<Boolean>> removeAddress = viewModel.updateSubscription(request);
        ResourceObserver<Boolean> addressRemovalObserver = createAddressRemovalObserver(removeAddress);
        view.observeLiveData(removeAddress, addressRemovalObserver);
    }

    /**
     * Enables confirmation when there is no current address or the given one has a different id.
     * The list observer passes null only when this.address is also null, so the short-circuit on
     * this.address == null keeps address.id from being read on null.
     */
    private void checkConfirmButton(DeliveryAddress address) {
        if (this.address == null || !address.id.equals(this.address.id)) {
            view.enableConfirmButton();
        } else {
            view.disableConfirmButton();
        }
    }

    private void getBillingAddresses() {
        // Transformations.map in the view model builds a new LiveData on each call, so every fetch
        // or retry is a fresh subscription fed to the same observer.
        view.observeLiveData(viewModel.getBillingAddresses(), billingAddressesObserver);
    }

    private void createAddress(DeliveryAddress address) {
        view.hideKeyboard();
        LiveData<Resource<DeliveryAddress>> addressLiveData = viewModel.createAddress(address);
        // The submitted address goes to the observer so error messages receive it, and the
        // matching retry handler resubmits the same data.
        ResourceObserver<DeliveryAddress> observer = createAddressCreationObserver(addressLiveData, address);
        view.observeLiveData(addressLiveData, observer);
    }

    private void editAddress(DeliveryAddress address) {
        view.hideKeyboard();
        LiveData<Resource<DeliveryAddress>> addressLiveData = viewModel.updateAddress(address);
        ResourceObserver<DeliveryAddress> observer = createAddressUpdateObserver(addressLiveData, address);
        view.observeLiveData(addressLiveData, observer);
    }

    private void deleteAddress(DeliveryAddress address) {
        LiveData<Resource<Boolean>> deleteAddress = viewModel.deleteAddress(address);
        ResourceObserver<Boolean> observer = createAddressDeletionObserver(deleteAddress, address);
        view.observeLiveData(deleteAddress, observer);
    }

    @NonNull
    private ResourceObserver<List<DeliveryAddress>> createBillingAddressesObserver() {
        return new ResourceObserver.Builder<List<DeliveryAddress>>()
                .onSuccess(billingAddresses -> {
                    view.hideLoading();
                    view.hideError();
                    view.showBillingAddresses(billingAddresses);
                    // Preselects the current invoice address if there is one, whether or not it
                    // appears in the filtered list; otherwise the first entry. E.g. no current
                    // address and [A, B] selects A and enables confirm. No current address and an
                    // empty list selects null and still enables confirm, so confirmClicked shows
                    // the address error.
                    DeliveryAddress selectedAddress = address;
                    if (selectedAddress == null && !billingAddresses.isEmpty()) {
                        selectedAddress = billingAddresses.get(0);
                    }
                    view.selectAddress(selectedAddress);
                    checkConfirmButton(selectedAddress);
                })
                .onError(throwable -> {
                    view.hideLoading();
                    // Every observer in this class splits errors this way: S24ApiException gets
                    // the generic message, and anything else gets the network message.
                    if (throwable instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(billingAddresses -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    /**
     * Creation and update use the overlay loader and leave the form open until success hides it.
     * Deletion, subscription change and removal use the plain loader.
     */
    private ResourceObserver<DeliveryAddress> createAddressCreationObserver(LiveData<Resource<DeliveryAddress>> addressLiveData, DeliveryAddress address) {
        return new DisposableResourceObserver.Builder<>(addressLiveData)
                .onSuccess(createdAddress -> {
                    view.hideOverlayLoading();
                    view.hideAddressForm();
                })
                .onError(throwable -> {
                    view.hideOverlayLoading();
                    if (throwable instanceof S24ApiException) {
                        // A recipient-code failure is recognised only by the error message
                        // containing RECIPIENT_CODE; any other API error on creation falls back to
                        // the generic message.
                        if (((S24ApiException) throwable).getError().message.contains(RECIPIENT_CODE)) {
                            view.showAddressCreationRecipientCodeError(address);
                        } else {
                            view.showAddressCreationGenericError(address);
                        }
                    } else {
                        view.showAddressCreationNetworkError(address);
                    }
                })
                .onLoading(createdAddress -> {
                    view.showOverlayLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<DeliveryAddress> createAddressUpdateObserver(LiveData<Resource<DeliveryAddress>> addressLiveData, DeliveryAddress address) {
        return new DisposableResourceObserver.Builder<>(addressLiveData)
                .onSuccess(updatedAddress -> {
                    view.hideOverlayLoading();
                    view.hideAddressForm();
                })
                .onError(throwable -> {
                    view.hideOverlayLoading();
                    if (throwable instanceof S24ApiException) {
                        view.showAddressUpdateGenericError(address);
                    } else {
                        view.showAddressUpdateNetworkError(address);
                    }
                })
                .onLoading(createdAddress -> {
                    view.showOverlayLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createAddressDeletionObserver(LiveData<Resource<Boolean>> deleteAddress, DeliveryAddress address) {
        return new DisposableResourceObserver.Builder<Boolean>(deleteAddress)
                .onError(throwable -> {
                    view.hideLoading();
                    if (throwable instanceof S24ApiException) {
                        view.showAddressDeletionGenericError(address);
                    } else {
                        view.showAddressDeletionNetworkError(address);
                    }
                })
                .onLoading(result -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createUpdateSubscriptionObserver(LiveData<Resource<Boolean>> updateSubscription, DeliveryAddress address) {
        return new DisposableResourceObserver.Builder<Boolean>(updateSubscription)
                .onSuccess(result -> {
                    view.hideError();
                    // Closes with the newly chosen address; the removal observer below passes null
                    // at the same point.
                    view.closeAndShowSuccess(address);
                })
                .onError(throwable -> {
                    view.hideLoading();
                    if (throwable instanceof S24ApiException) {
                        view.showUpdateSubscriptionGenericError(address);
                    } else {
                        view.showUpdateSubscriptionNetworkError(address);
                    }
                })
                .onLoading(result -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createAddressRemovalObserver(LiveData<Resource<Boolean>> removeAddress) {
        return new DisposableResourceObserver.Builder<Boolean>(removeAddress)
                .onSuccess(result -> {
                    view.hideError();
                    view.closeAndShowSuccess(null);
                })
                .onError(throwable -> {
                    view.hideLoading();
                    if (throwable instanceof S24ApiException) {
                        view.showAddressRemovalGenericError();
                    } else {
                        view.showAddressRemovalNetworkError();
                    }
                })
                .onLoading(result -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }
}
