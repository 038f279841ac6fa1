/*
 * Runs one of six unrelated actions chosen by kind. Each case casts the shared payload to the type
 * that case expects, so a payload that does not match its kind makes the cast throw
 * ClassCastException. Case 4 returns the provider's value; every other case acts for its side
 * effect and returns Unit.
 */
package app.store.events;

import binding.UserActionProcessorRepository;

import channels.EventListener;

import checkout.CheckoutViewModel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function0;

import app.helpers.KeyboardUtilsKt;

import it.rallenex.rallenex.data.model.NavigationArgs;
import it.rallenex.rallenex.data.model.address.BillingAddressForm;
import it.rallenex.rallenex.data.model.address.BillingAddressFormData;
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod;
import it.rallenex.rallenex.feature.authentication.login.LoginFragment;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

import kotlin.Unit;

import app.navigation2.AppNavigator;
import app.navigation2.AppRoute;

import providers.SwitchProvider;

import kotlin.reflect.KProperty;

import state.MutableState;

import app.storage3.StorageValue;

import org.threeten.bp.OffsetDateTime;

public final class SwitchAction implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object obj = payload;
        switch (kind) {
            case 0:
                StorageRepository storageRepository = (StorageRepository) obj;
                // The key is fixed to the messaging-token name and the value is empty; the
                // timestamp comes from the repository's handler at invoke time.
                storageRepository.dao.delete(new StorageValue("firebase_cloud_messaging_token", "", OffsetDateTime.now(storageRepository.handler)));
                return Unit.INSTANCE;
            case 1:
                // Cancels the listener as a coroutine scope; passing null lets the coroutine
                // library use its default cancellation exception.
                CoroutineScopeKt.cancel((EventListener) obj, (java.util.concurrent.CancellationException) null);
                return Unit.INSTANCE;
            case 2:
                ((MutableState) obj).setValue(null);
                return Unit.INSTANCE;
            case 3:
                KProperty<Object>[] loginProperties = LoginFragment.bindingProperties;
                LoginFragment loginFragment = (LoginFragment) obj;
                // Reads the view binding through the fragment's property delegate with the first
                // binding property, then hides the soft keyboard from that binding's root view for
                // the fragment's activity.
                Object value = loginFragment.bindingDelegate.getValue(loginFragment, LoginFragment.bindingProperties[0]);
                KeyboardUtilsKt.hideKeyboard(((UserActionProcessorRepository) value).root, loginFragment.getRootActivity(), 2);
                return Unit.INSTANCE;
            case 4:
                // This is the only case that returns something other than Unit: the caller gets
                // the provider's value back.
                return ((SwitchProvider) obj).get();
            default:
                // Every other kind, negative values included, lands here and treats the payload as
                // the checkout fragment.
                KProperty<Object>[] checkoutProperties = CheckoutFragment.bindingProperties;
                CheckoutFragment checkoutFragment = (CheckoutFragment) obj;
                CheckoutPaymentMethod checkoutPaymentMethod = checkoutFragment.getPaymentMethodViewModel().paymentMethod;
                // If no payment method is selected, the action does nothing and returns Unit.
                if (checkoutPaymentMethod != null) {
                    AppNavigator navigationHandler = checkoutFragment.getNavigationHandler();
                    CheckoutViewModel checkoutViewModel = checkoutFragment.recapController;
                    NavigationArgs navigationArgs = checkoutViewModel != null ? checkoutViewModel.navigationArgs : null;
                    // Falls back to a fresh NavigationArgs when the recap controller is absent or
                    // holds no arguments, so the route never receives null args.
                    if (navigationArgs == null) {
                        navigationArgs = new NavigationArgs(null, 1, null);
                    }
                    BillingAddressForm billingAddressForm = checkoutPaymentMethod.billingAddressForm;
                    BillingAddressFormData billingAddressFormData = checkoutPaymentMethod.billingAddressFormData;
                    // Opens the address form under the add-address tag and fills it with the
                    // chosen method's billing form and form data.
                    navigationHandler.navigateToRoute(new AppRoute.AddressFormRoute(null, billingAddressForm, billingAddressFormData, null, null, "add-address", navigationArgs, 25));
                }
                return Unit.INSTANCE;
        }
    }
}
