/*
 * Copies a compound button's checked state into the selmeNixChecked flag of the checkout
 * fragment's view model, and does nothing while the fragment has no view model.
 */
package checkout;

import android.widget.CompoundButton;

import app.checkout3.CheckoutBaseViewModel;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckoutFragment fragment;

    public ToggleListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckoutFragment fragment = this.fragment;
        kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
        CheckoutBaseViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            // Only the flag is stored; no fetch or refresh is started here.
            viewModel.selmeNixChecked = isChecked;
        }
    }
}
