/*
 * Serves two unrelated callbacks from one kind and target pair. invoke clamps a double into the
 * target RgbColorSpace's min to max range and applies its transfer function. onMenuItemClick
 * treats the target as a SearchAddressFragment when kind is 0 and as a CartFragment for any other
 * kind. Each menu branch returns false, meaning not handled, for item ids it does not know. It
 * returns true for a matched id even when the view model or screen data is null and nothing
 * happens.
 */
package address;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.navigation2.AppNavigator;
import app.navigation2.AppRoute;
import app.resource.Event;
import cart.CartFragment;
import cart.CartFragmentViewModel;
import colorspace.DoubleFunction;
import colorspace.RgbColorSpace;
import ranges.RangesKt;
import store.promo.ShowDialog;
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen;
import it.rallenex.rallenex.data.model.screen.SaveCartScreen;
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;

public final class MenuClickHandler implements Toolbar.OnMenuItemClickListener, DoubleFunction {
    public final int kind;
    public final Object target;

    public MenuClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public double invoke(double d) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        // invoke ignores kind, so it only works when target is an RgbColorSpace; with min 0.0, max
        // 1.0 and d = 1.5, transfer receives 1.0.
        return colorSpace.transfer.invoke(RangesKt.coerceIn(d, colorSpace.min, colorSpace.max));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                if (menuItem.getItemId() != 2131296422) {
                    return false;
                }
                SearchAddressViewModel searchAddressViewModel = ((SearchAddressFragment) this.target).mapPresenter;
                if (searchAddressViewModel != null) {
                    AppNavigator appNavigator = searchAddressViewModel.navigationHandler;
                    // Both navigator calls run in this order, and the route is built from the view
                    // model's current args.mode.
                    appNavigator.navigate(null, null);
                    appNavigator.navigateToRoute(new AppRoute.AutocompleteAddressRoute(searchAddressViewModel.args.mode, false, null, 6));
                }
                return true;
            default:
                CartFragment cartFragment = (CartFragment) this.target;
                int itemId = menuItem.getItemId();
                if (itemId == 2131296877) {
                    CartFragmentViewModel cartFragmentViewModel = cartFragment.viewModel;
                    if (cartFragmentViewModel != null) {
                        EmptyCartScreen emptyCartScreen = cartFragmentViewModel.emptyScreen;
                        if (emptyCartScreen != null) {
                            // The empty-cart dialog goes to modalEvents, built from the screen's
                            // title, message and its two button labels.
                            cartFragmentViewModel.modalEvents.setValue(new Event<>(new ShowDialog(emptyCartScreen.title, emptyCartScreen.message, emptyCartScreen.buttonProceed, emptyCartScreen.buttonCancel)));
                        }
                    }
                    return true;
                } else if (itemId != 2131297515) {
                    return false;
                } else {
                    CartFragmentViewModel cartFragmentViewModel2 = cartFragment.viewModel;
                    if (cartFragmentViewModel2 != null) {
                        SaveCartScreen saveCartScreen = cartFragmentViewModel2.saveScreen;
                        if (saveCartScreen != null) {
                            // Unlike the branch above, this dialog goes to toastEvents and takes
                            // the save screen's fieldName where the other takes a message.
                            cartFragmentViewModel2.toastEvents.setValue(new Event<>(new ShowDialog(saveCartScreen.title, saveCartScreen.fieldName, saveCartScreen.buttonSave, saveCartScreen.buttonCancel)));
                        }
                    }
                    return true;
                }
        }
    }
}
