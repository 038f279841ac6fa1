/*
 * Declares the ViewModel for entering a new delivery address as a plain specialisation of the
 * shared address form ViewModel, with no behaviour of its own.
 */
package it.rallenex.rallenex.feature.checkout.deliveryaddress

import addresses.AddressRepository
import addressform.BaseAddressViewModel
import checkoutservice.CheckoutServiceImpl
import common.RequestDelegate
import gf.b_2
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import tracking.TrackingService

/**
 * Every dependency is forwarded by name to BaseAddressViewModel, typed on DeliveryAddressForm.
 */
class DeliveryAddAddressViewModel(
    checkoutService: CheckoutServiceImpl,
    addressRepository: AddressRepository,
    trackingService: TrackingService,
    defaultDispatcher: b_2,
    requestDelegate: RequestDelegate,
) : BaseAddressViewModel<DeliveryAddressForm>(
    checkoutService = checkoutService,
    addressRepository = addressRepository,
    trackingService = trackingService,
    defaultDispatcher = defaultDispatcher,
    requestDelegate = requestDelegate
)
