/*
 * Single Function0 type whose kind picks one of six callbacks to run against a target of the
 * matching type. A target of the wrong type for its kind throws ClassCastException, and every
 * branch returns Unit.
 */
package app.navigation2;

import app.feature.pickingcompleted.DispatchingLambda;

import app.filters2.FiltersViewModel;

import app.filters2.StateHolder;

import app.resource.Event;

import app.screendata.DataConverters;

import app.ui.screens.RegistrationUiState;

import app.ui.screens.RegistrationViewModel;

import it.rallenex.rallenex.data.model.screen.RegistrationScreen;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;


public final class CallbackAction implements Function0 {
    public final int kind;
    public final Object target;

    public CallbackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DispatchingLambda) this.target).invoke(null);
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 2:
                FiltersViewModel filtersViewModel = (FiltersViewModel) this.target;
                // The selection is cleared before the state changes, so the EMPTY state is never
                // set while old selections remain.
                filtersViewModel.selectedFilters.clear();
                filtersViewModel.mutableState.postValue(new Event<>(null));
                filtersViewModel.setState(StateHolder.EmptyState.EMPTY);
                return Unit.INSTANCE;
            case 3:
                RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.target;
                RegistrationScreen screen = ((RegistrationUiState) registrationViewModel.getState()).screen;
                // Nothing is opened when the state has no screen or the screen has no email
                // registration link.
                if (screen != null) {
                    String str = screen.emailRegistrationLink;
                    if (str != null) {
                        // The link goes to the view model's navigation handler through the
                        // helper's default-argument form, with mask 6 marking which passed
                        // arguments are replaced by defaults.
                        DataConverters.logWithDefaults$default(registrationViewModel.navigationHandler, str, null, false, 6);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ((Y.n0_2) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind above 4 lands here: the checkout delivery-address section's listener runs
            // if one is set, otherwise nothing happens.
            default:
                kotlin.jvm.functions.Function0<?> addressListener = ((CheckoutDeliveryAddressSection) this.target).getAddressListener();
                if (addressListener != null) {
                    addressListener.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
