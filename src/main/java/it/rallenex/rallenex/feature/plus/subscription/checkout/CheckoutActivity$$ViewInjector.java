/*
 * Binds the checkout activity's views and input handlers. inject looks up each required view by
 * resource id in the source, casts it to the field's declared type, and stores it on the target.
 * It then attaches listeners that forward text changes and clicks to the activity's handler
 * methods. reset nulls every field that inject assigned. Each lookup passes a description naming
 * the field and method it serves, and ButterKnife uses that text in the exception it throws when a
 * required view is absent. The target's fields and handlers must therefore be reachable from this
 * package, which is why the activity does not declare them private.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

/**
 * The type parameter is bounded by CheckoutActivity, so one injector also serves any subclass that
 * shares the same fields and handler methods.
 */
public class CheckoutActivity$$ViewInjector<T extends CheckoutActivity> implements ButterKnife.Injector<T> {

    /**
     * Nulls every field that inject set, so the activity keeps no references to its views. The
     * listeners attached in inject are not removed, and they still capture the target.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.toolbarTitleView = null;
        target.switcherView = null;
        target.titleView = null;
        target.details1Container = null;
        target.details1View = null;
        target.details2Container = null;
        target.details2View = null;
        target.details3Container = null;
        target.details3View = null;
        target.firstNameLayout = null;
        target.firstNameView = null;
        target.lastNameLayout = null;
        target.lastNameView = null;
        target.cardSwitcherView = null;
        target.cardListContainer = null;
        target.cardFormContainer = null;
        target.cardsView = null;
        target.cardFormView = null;
        target.invoiceCheckbox = null;
        target.billingAddressSwitcherView = null;
        target.billingAddressContainer = null;
        target.addressListView = null;
        target.disclaimer1View = null;
        target.disclaimer2View = null;
        target.disclaimer3View = null;
        target.confirmButton = null;
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
        target.toolbarTitleView = finder.castView(view, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
        view = finder.findRequiredView(source, R.id.switcher, "field 'switcherView'");
        target.switcherView = finder.castView(view, R.id.switcher, "field 'switcherView'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.details_1_container, "field 'details1Container'");
        // The container fields are declared as plain View, so the found view is assigned directly
        // without a cast.
        target.details1Container = view;
        view = finder.findRequiredView(source, R.id.details_1, "field 'details1View'");
        target.details1View = finder.castView(view, R.id.details_1, "field 'details1View'");
        view = finder.findRequiredView(source, R.id.details_2_container, "field 'details2Container'");
        target.details2Container = view;
        view = finder.findRequiredView(source, R.id.details_2, "field 'details2View'");
        target.details2View = finder.castView(view, R.id.details_2, "field 'details2View'");
        view = finder.findRequiredView(source, R.id.details_3_container, "field 'details3Container'");
        target.details3Container = view;
        view = finder.findRequiredView(source, R.id.details_3, "field 'details3View'");
        target.details3View = finder.castView(view, R.id.details_3, "field 'details3View'");
        view = finder.findRequiredView(source, R.id.first_name_layout, "field 'firstNameLayout'");
        target.firstNameLayout = finder.castView(view, R.id.first_name_layout, "field 'firstNameLayout'");
        // The description mentions both the field and the handler because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.first_name, "field 'firstNameView' and method 'onNameChanged'");
        target.firstNameView = finder.castView(view, R.id.first_name, "field 'firstNameView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onNameChanged();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.last_name_layout, "field 'lastNameLayout'");
        target.lastNameLayout = finder.castView(view, R.id.last_name_layout, "field 'lastNameLayout'");
        view = finder.findRequiredView(source, R.id.last_name, "field 'lastNameView' and method 'onNameChanged'");
        target.lastNameView = finder.castView(view, R.id.last_name, "field 'lastNameView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onNameChanged();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.card_switcher, "field 'cardSwitcherView'");
        target.cardSwitcherView = finder.castView(view, R.id.card_switcher, "field 'cardSwitcherView'");
        view = finder.findRequiredView(source, R.id.card_list_container, "field 'cardListContainer'");
        target.cardListContainer = view;
        view = finder.findRequiredView(source, R.id.card_form_container, "field 'cardFormContainer'");
        target.cardFormContainer = view;
        view = finder.findRequiredView(source, R.id.cards, "field 'cardsView'");
        target.cardsView = finder.castView(view, R.id.cards, "field 'cardsView'");
        view = finder.findRequiredView(source, R.id.card_form, "field 'cardFormView'");
        target.cardFormView = finder.castView(view, R.id.card_form, "field 'cardFormView'");
        view = finder.findRequiredView(source, R.id.invoice_checkbox, "field 'invoiceCheckbox' and method 'onInvoiceCheckboxClick'");
        target.invoiceCheckbox = finder.castView(view, R.id.invoice_checkbox, "field 'invoiceCheckbox'");
        // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
        // succession, so a double tap does not toggle the checkbox twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvoiceCheckboxClick();
            }
        });
        view = finder.findRequiredView(source, R.id.billing_address_switcher, "field 'billingAddressSwitcherView'");
        target.billingAddressSwitcherView = finder.castView(view, R.id.billing_address_switcher, "field 'billingAddressSwitcherView'");
        view = finder.findRequiredView(source, R.id.billing_address_container, "field 'billingAddressContainer'");
        target.billingAddressContainer = view;
        view = finder.findRequiredView(source, R.id.address_list, "field 'addressListView'");
        target.addressListView = finder.castView(view, R.id.address_list, "field 'addressListView'");
        view = finder.findRequiredView(source, R.id.disclaimer_1, "field 'disclaimer1View'");
        target.disclaimer1View = finder.castView(view, R.id.disclaimer_1, "field 'disclaimer1View'");
        view = finder.findRequiredView(source, R.id.disclaimer_2, "field 'disclaimer2View'");
        target.disclaimer2View = finder.castView(view, R.id.disclaimer_2, "field 'disclaimer2View'");
        view = finder.findRequiredView(source, R.id.disclaimer_3, "field 'disclaimer3View'");
        target.disclaimer3View = finder.castView(view, R.id.disclaimer_3, "field 'disclaimer3View'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirmButton'");
        // Confirm is debounced as well, which keeps a fast double tap from sending two confirm
        // requests to the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        // The payment method title has no field in the activity; only a click handler is bound to
        // it.
        view = finder.findRequiredView(source, R.id.payment_method_title, "method 'onPaymentMethodTitleClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentMethodTitleClick();
            }
        });
        view = finder.findRequiredView(source, R.id.add_card, "method 'onAddCardClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCardClick();
            }
        });
        view = finder.findRequiredView(source, R.id.save_card, "method 'onSaveCardClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveCardClick();
            }
        });
        // The container and the checkbox both route to onInvoiceCheckboxClick. Tapping anywhere on
        // the row therefore requests the same toggle.
        view = finder.findRequiredView(source, R.id.invoice_checkbox_container, "method 'onInvoiceCheckboxClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInvoiceCheckboxClick();
            }
        });
        view = finder.findRequiredView(source, R.id.add_address, "method 'onAddAddressClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddAddressClick();
            }
        });
    }
}
