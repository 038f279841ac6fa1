/*
 * Runs one of seven no-argument actions, picked by kind, against a single stored target whose type
 * depends on kind. Kinds 0 to 5 pop the navigation back stack, update an AppleSignInFragment, call
 * navigate, send the availability-tab switch action, post a disclaimer event, or open the debug
 * language route. Any other kind stops the orders view model's refreshing. Every branch returns
 * Unit.
 */
package app.forgotpassword;

import app.architecture.BaseWidgetScreenViewModel;
import app.checkout.state.ShowDisclaimerDescription;
import app.navigation2.AppNavigator;
import app.navigation2.AppRoute;
import app.resource.Event;
import app.ui.callbacks.CheckoutRecapViewModel;

import apple.signin.AppleSignInFragment;

import availability.ui.AvailabilityUIAction;

import debugmenu.ScreenViewModel;

import feature.profile.orders.OrdersViewModel;

import it.rallenex.rallenex.data.model.checkout.CheckoutRecap;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScreenAction implements kotlin.jvm.functions.Function0 {
    public final Object target;

    public final int kind;

    @Override
    public final Object invoke() {
        Object unit;
        // A target of the wrong type for its kind fails with ClassCastException here, not in the
        // constructor.
        switch (this.kind) {
            case 0:
                ((androidx.navigation.NavController) this.target).popBackStack();
                return kotlin.Unit.INSTANCE;
            case 1:
                ((AppleSignInFragment) this.target).update(false, false);
                unit = kotlin.Unit.INSTANCE;
                break;
            case 2:
                ((AppNavigator) this.target).navigate(null, null);
                unit = kotlin.Unit.INSTANCE;
                break;
            case 3:
                ((Function1) this.target).invoke(AvailabilityUIAction.SwitchToAvailabilityTab.instance);
                return kotlin.Unit.INSTANCE;
            case 4:
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                Ze.m_2<Object>[] properties = CheckoutFragment.delegatedProperties;
                CheckoutRecapViewModel recapSectionViewModel = checkoutFragment.getRecapSectionViewModel();
                // Nothing is posted when no recap is loaded or the recap has no disclaimers list.
                // The event carries both the list and the recap's disclaimer description.
                CheckoutRecap checkoutRecap = recapSectionViewModel.recap;
                if (checkoutRecap != null) {
                    List decorations = checkoutRecap.disclaimers;
                    if (decorations != null) {
                        recapSectionViewModel.mutableDisclaimerDescription.setValue(new Event<>(new ShowDisclaimerDescription(decorations, checkoutRecap.disclaimerDescription)));
                    }
                }
                unit = kotlin.Unit.INSTANCE;
                break;
            case 5:
                BaseWidgetScreenViewModel screenViewModel = (ScreenViewModel) this.target;
                // The route name and the commonArgs pattern share the debug-language-selection
                // prefix, and the screen view model's navigationHandler opens the route.
                AppRoute.SheetRoute sheetRoute = new AppRoute.SheetRoute("debug-language-selection", null, null,
                        "debug-language-selection-modal?commonArgs={commonArgs}", 6);
                screenViewModel.navigationHandler.open(sheetRoute);
                unit = kotlin.Unit.INSTANCE;
                break;
            // Covers every kind outside 0 to 5, including negative values.
            default:
                ((OrdersViewModel) this.target).setRefreshing(false);
                return kotlin.Unit.INSTANCE;
        }
        // Every case ends with kotlin.Unit.INSTANCE, either returned directly or through unit.
        return unit;
    }

    public ScreenAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
