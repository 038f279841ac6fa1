/*
 * One no-argument callback shared by several screens: the int given at construction selects how
 * receiver is used. Each branch casts receiver to the type its case expects, so a mismatched pair
 * throws ClassCastException on invoke. Every branch returns G_2.a.
 */
package app.feature.pickingcompleted;

import Fe.G_2;

import Y.n0_2;

import app.cart2.CartItemViewModel;

import app.checkout3.CheckoutBaseViewModel;

import events.WelcomeEvent;

import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment;

import navigation.Navigation;

import app.dynamictext.y_2;

import welcome.WelcomeViewModel;

public final class PickingCompletedAction implements Se.a_2 {
    public final Object receiver;
    public final int switching_field;

    /**
     * obj must match the cast of the chosen case; for example 1 needs a WelcomeViewModel, and any
     * value other than 0 to 3 needs an n0_2.
     */
    public PickingCompletedAction(Object obj, int i) {
        this.switching_field = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        switch (this.switching_field) {
            case 0:
                {
                    WidgetRoute widgetRoute = ((PickingCompletedFragment) receiver).widgetRoute;
                    // Does nothing when the fragment has no widget route or that route has no
                    // string.
                    if (widgetRoute != null) {
                        String route = widgetRoute.route;
                        if (route != null) {
                            Navigation.navigate(widgetRoute.navigator, route, null, false, 6);
                        }
                    }
                    return G_2.a;
                }
            case 1:
                {
                    WelcomeViewModel welcomeViewModel = (WelcomeViewModel) receiver;
                    // The email is read through y_2.d, wrapped in a NavigateToEmailAuth event and
                    // handed to the view model's events.f.
                    String email = y_2.d(welcomeViewModel.email);
                    WelcomeEvent.NavigateToEmailAuth event = new WelcomeEvent.NavigateToEmailAuth(email);
                    welcomeViewModel.events.f(event);
                    return G_2.a;
                }
            case 2:
                {
                    CheckoutBaseViewModel checkoutViewModel = ((CheckoutFragment) receiver).checkoutViewModel;
                    // Checkout data is reloaded only when the fragment's view model has already
                    // been set.
                    if (checkoutViewModel != null) {
                        checkoutViewModel.reloadCheckoutData();
                    }
                    return G_2.a;
                }
            case 3:
                {
                    CartItemViewModel cartItemViewModel = (CartItemViewModel) receiver;
                    String widgetRoute = cartItemViewModel.getUiState().widgetRoute;
                    // Navigates only when the cart item's current UI state carries a route.
                    if (widgetRoute != null) {
                        Navigation.navigate(cartItemViewModel.navigator, widgetRoute, null, false, 6);
                    }
                    return G_2.a;
                }
            default:
                ((n0_2) receiver).setValue(null);
                return G_2.a;
        }
    }
}
