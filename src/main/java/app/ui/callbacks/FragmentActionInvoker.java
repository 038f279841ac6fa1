/*
 * Zero-argument callback whose behaviour is chosen by an integer kind fixed at construction, each
 * kind casting the shared target to a different type. It removes a checkout discount, tracks a
 * form and navigates away, dismisses a modal, starts Google Pay, computes a scroll fraction, or
 * launches an add-to-cart coroutine. Most kinds return Unit, but kind 4 returns a Float, so
 * callers must pair kind and target correctly.
 */
package app.ui.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.ranges.RangesKt;

import kotlin.reflect.KProperty;

import androidx.lifecycle.ViewModelKt;

import layout.SpacingSpec;

import app.checkout3.CheckoutBaseViewModel;

import app.widget.WidgetListModal;

import it.rallenex.rallenex.data.model.Tracking;
import it.rallenex.rallenex.data.model.profile.BrivaRelForm;
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel;
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment;

import java.util.List;

import profile.page.PersonalAreaScreens;

import kotlinx.coroutines.BuildersKt;

import shoppinglists.recover.AddToCartCoroutine;
import shoppinglists.recover.RecoverShoppingListViewModel;

public final class FragmentActionInvoker implements Function0 {
    /**
     * Selects the branch; any value other than 0 to 4 falls into the shopping-list branch.
     */
    public final int kind;
    /**
     * Must match the type that the chosen kind casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public FragmentActionInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0<Unit> onDismiss;
        List<Tracking> list;
        switch (this.kind) {
            case 0:
                // The callback is read at invocation time and skipped when unset.
                Function0<Unit> function0 = ((CheckoutRecapSection) this.target).onRemoveDiscountClick;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                BrivaRelFragment brivaRelFragment = (BrivaRelFragment) this.target;
                BrivaRelViewModel viewModel = brivaRelFragment.viewModel;
                if (viewModel != null) {
                    // Trackings are sent only when the form and its list exist; navigation below
                    // happens regardless once the view model is present.
                    BrivaRelForm data = (BrivaRelForm) viewModel._form.getValue();
                    if (data != null && (list = data.trackings) != null) {
                        viewModel.trackingService.track(list);
                    }
                    viewModel.navigationHandler.navigate(null, null);
                }
                return Unit.INSTANCE;
            case 2:
                // The modal is read from the state when clicked, so a modal replaced after
                // construction is still the one dismissed.
                WidgetListModal widgetListModal = (WidgetListModal) ((MutableState) this.target).getValue();
                if (widgetListModal != null && (onDismiss = widgetListModal.onDismiss) != null) {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                EditOrderCheckoutFragment editOrderCheckoutFragment = (EditOrderCheckoutFragment) this.target;
                KProperty<Object>[] properties = EditOrderCheckoutFragment.propertyDelegates;
                CheckoutBaseViewModel presenter = editOrderCheckoutFragment.presenter;
                if (presenter != null) {
                    // With no presenter the click does nothing.
                    presenter.startGooglePay();
                }
                return Unit.INSTANCE;
            case 4:
                SpacingSpec spacingSpec = (SpacingSpec) this.target;
                int totalSpacing = spacingSpec.getTotalSpacing();
                int currentSpacing = spacingSpec.getCurrentSpacing();
                // Current spacing 0 gives 0.0, 1 gives the ratio clamped to [0, 1], and any other
                // value gives 1.0. For example, a total of 60 with a header height of 120 yields
                // 0.5, while a total of 300 is clamped to 1.0.
                if (currentSpacing != 0) {
                    return currentSpacing != 1 ? Float.valueOf(1.0f) : Float.valueOf(RangesKt.coerceIn(totalSpacing / PersonalAreaScreens.headerHeight, 0.0f, 1.0f));
                }
                return Float.valueOf(0.0f);
            default:
                RecoverShoppingListFragment recoverShoppingListFragment = (RecoverShoppingListFragment) this.target;
                RecoverShoppingListViewModel listPresenter = recoverShoppingListFragment.listPresenter;
                if (listPresenter != null) {
                    // Launched in the view model's scope with default context and start, so the
                    // work is cancelled when that view model is cleared.
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(listPresenter), null, null, new AddToCartCoroutine(listPresenter, null), 3, null);
                }
                return Unit.INSTANCE;
        }
    }
}
