/*
 * Binds the shared address form logic to the billing address form, passing every injected
 * dependency on unchanged. It adds no members, so all behaviour comes from BaseAddressViewModel.
 */
package it.rallenex.rallenex.feature.checkout.paymentmethod

import Ab.StorageViewModel
import tracking.TrackingService
import it.rallenex.rallenex.data.address.AddressRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import db.BaseAddressViewModel
import gf.Dispatcher
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import javax.inject.Inject
import sd.RequestDelegate

@HiltViewModel
class BillingAddAddressViewModel @Inject constructor(
    addressRepository: AddressRepository,
    storageViewModel: StorageViewModel,
    trackingService: TrackingService,
    dispatcher: Dispatcher,
    requestDelegate: RequestDelegate
):BaseAddressViewModel<BillingAddressForm>(addressRepository, storageViewModel, trackingService, dispatcher,requestDelegate)
