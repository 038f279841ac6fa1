/*
 * Binds the generic address-form view model to the BillingAddressForm type and hands all five
 * dependencies straight to the base constructor, so all behaviour comes from AddressFormViewModel.
 */
package checkout.payment;

import it.rallenex.rallenex.data.model.address.BillingAddressForm;

import address2.AddressFormViewModel;
import app.address.AddressNetworkRepository;
import app.bridge3.NetworkStatusDelegate;
import app.storage.StorageViewModel;
import analytics.EventTracker;
import dispatchers.IoDispatcher;

public final class BillingAddressFormPresenter extends AddressFormViewModel<BillingAddressForm> {
   public BillingAddressFormPresenter(AddressNetworkRepository addressService, StorageViewModel storage, EventTracker tracker, IoDispatcher ioDispatcher, NetworkStatusDelegate networkStatusDelegate) {
      super(addressService, storage, tracker, ioDispatcher, networkStatusDelegate);
   }
}
