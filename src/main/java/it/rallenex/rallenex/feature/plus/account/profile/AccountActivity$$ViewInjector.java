/*
 * Connects an AccountActivity to the views of its layout. inject looks up each view by id through
 * the ButterKnife finder, casts it to the type of the matching field and assigns it. It then
 * attaches click listeners that forward taps to the activity's handler methods. Every lookup is
 * required, so inject fails with the quoted field or method description if the layout lacks that
 * id. reset clears only the field references and leaves the listeners attached to their views.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class AccountActivity$$ViewInjector<T extends AccountActivity> implements ButterKnife.Injector<T> {
  /**
   * Field binding comes first and listener binding second; both read the same source, which must
   * already hold the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbarTitleView = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.drawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'"), R.id.drawer, "field 'drawerLayout'");
    target.navigationView = finder.castView((View) finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'");
    target.switcherView = finder.castView((View) finder.findRequiredView(source, R.id.switcher, "field 'switcherView'"), R.id.switcher, "field 'switcherView'");
    target.planView = finder.castView((View) finder.findRequiredView(source, R.id.plan, "field 'planView'"), R.id.plan, "field 'planView'");
    // This field is typed as a plain View, so the lookup result is assigned directly with no
    // castView step.
    target.managePlanContainer = (View) finder.findRequiredView(source, R.id.manage_plan_container, "field 'managePlanContainer'");
    target.paymentMethodView = finder.castView((View) finder.findRequiredView(source, R.id.payment_method, "field 'paymentMethodView'"), R.id.payment_method, "field 'paymentMethodView'");
    target.paymentMethodAlertView = finder.castView((View) finder.findRequiredView(source, R.id.payment_method_alert, "field 'paymentMethodAlertView'"), R.id.payment_method_alert, "field 'paymentMethodAlertView'");
    target.billingAddressView = finder.castView((View) finder.findRequiredView(source, R.id.billing_address, "field 'billingAddressView'"), R.id.billing_address, "field 'billingAddressView'");
    // One local variable is reused for each clickable view, because each view is needed only long
    // enough to attach its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.manage_plan, "method 'onManagePlanClick'");
    // ButterKnife's debouncing listener ignores a click that comes before the previous debounced
    // click has been re-enabled, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onManagePlanClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.change_card, "method 'onChangeCardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onChangeCardClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.change_address, "method 'onChangeAddressClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onChangeAddressClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.payment_history, "method 'onPaymentHistoryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onPaymentHistoryClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.invoice_history, "method 'onInvoiceHistoryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onInvoiceHistoryClick();
        }
      });
  }

  /**
   * After reset the activity must not touch these fields, because each one is null until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.switcherView = null;
    target.planView = null;
    target.managePlanContainer = null;
    target.paymentMethodView = null;
    target.paymentMethodAlertView = null;
    target.billingAddressView = null;
  }
}
