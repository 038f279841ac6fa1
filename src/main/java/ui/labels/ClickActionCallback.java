/*
 * No-argument click handler whose effect depends on kind. Kinds 0 and 2 forward the payload to a
 * Function1 owner, kind 1 starts a save on a ConfirmAddressViewModel, and any other kind calls the
 * header listener of a CheckoutDeliveryAddressSection owner. Owner and payload are untyped, so
 * each kind relies on the caller pairing them correctly.
 */
package ui.labels;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.address.confirm.ConfirmAddressViewModel;
import app.address.confirm.SaveAddressCoroutine;
import app.model.address.SelectedAddress;


import it.rallenex.rallenex.data.model.Label;
import it.rallenex.rallenex.data.model.address.DeliveryAddress;
import it.rallenex.rallenex.data.model.search.FilterShowMore;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;

import kotlin.jvm.functions.Function1;

/**
 * Click action chosen by kind, acting on the captured owner and payload.
 */
public final class ClickActionCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Arguments are kind, owner, payload, in field order.
     */
    public ClickActionCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The owner here is a Function1 given the Label payload; its return value is dropped.
            case 0:
                ((Function1) this.owner).invoke((Label) this.payload);
                return Unit.INSTANCE;
            case 1:
                // Missing address parts are passed on as empty strings.
                SelectedAddress selectedAddr = (SelectedAddress) this.payload;
                String cap0 = selectedAddr.getAddress(); String address = cap0 == null ? "" : cap0;
                String cap1 = selectedAddr.getStreetNumber(); String streetNumber = cap1 == null ? "" : cap1;
                String cap2 = selectedAddr.getCity(); String city = cap2 == null ? "" : cap2;
                String cap3 = selectedAddr.getPostalCode(); String postalCode = cap3 == null ? "" : cap3;
                ConfirmAddressViewModel viewModel = (ConfirmAddressViewModel) this.owner;
                // The coroutine receives the maps address first, then city, address, street number
                // and postal code, which is not the order they were read in; launch returns at
                // once and the save runs in the view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAddressCoroutine(viewModel, viewModel.getMapsAddress(), city, address, streetNumber, postalCode));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.owner).invoke((FilterShowMore) this.payload);
                return Unit.INSTANCE;
            default:
                // A missing header listener makes the click a no-op, and the payload is cast to
                // DeliveryAddress only when a listener exists.
                Function1<Object, Unit> listener = ((CheckoutDeliveryAddressSection) this.owner).getHeaderListener();
                if (listener != null) listener.invoke((DeliveryAddress) this.payload);
                return Unit.INSTANCE;
        }
    }
}
