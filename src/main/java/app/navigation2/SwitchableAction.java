/*
 * Function0 whose kind picks one of four actions on a target of the matching type. The actions are
 * resetting navigation, starting a VerificationCodeLoader, refreshing checkout after marking a
 * meal-voucher change, or reading an index. Kinds 0 to 2 return Unit; the default returns a
 * number.
 */
package app.navigation2;

import androidx.lifecycle.p0_2;

import app.verification.AddressVerificationViewModel;

import app.verification.VerificationCodeLoader;

import checkout.CheckoutViewModel;

import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((NavigationHandler) this.target).navigateToRoute(new ResetNavigation());
                return Unit.INSTANCE;
            case 1:
                AddressVerificationViewModel addressVerificationViewModel = ((AddressVerificationFragment) this.target).presenter;
                // Without a presenter nothing is launched; otherwise the loader gets the presenter
                // and its current addressId.
                if (addressVerificationViewModel != null) {
                    qg.g_2.b(p0_2.a(addressVerificationViewModel), null, null, new VerificationCodeLoader(addressVerificationViewModel, addressVerificationViewModel.addressId, null), 3);
                }
                return Unit.INSTANCE;
            case 2:
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                checkoutFragment.getMealVoucherViewModel().mealVoucherChanged = true;
                CheckoutViewModel checkoutViewModel = checkoutFragment.recapController;
                if (checkoutViewModel != null) {
                    // mealVoucherChanged is set even when recapController is null; only the
                    // refresh below depends on the controller.
                    checkoutViewModel.forceRefresh = true;
                    checkoutViewModel.updateCurrentTotal(null);
                    checkoutViewModel.fetchCheckout(kotlin.collections.b_2.A0(new String[]{"meal_vouchers", "payment_method", "notes", "recap"}));
                }
                return Unit.INSTANCE;
            default:
                G.l_2 grid = Ge.t_2.r0(((G.O_2) this.target).i().i());
                // Returns -1 when the lookup finds nothing, otherwise the found item's index.
                return grid != null ? grid.getIndex() : -1;
        }
    }
}
