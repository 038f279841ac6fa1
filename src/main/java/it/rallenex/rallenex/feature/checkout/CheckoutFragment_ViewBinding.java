/*
 * Looks up the checkout screen's views in an inflated layout, stores them in the fragment's
 * fields, and wires the overage checkbox, the overage info icon and both confirm buttons to the
 * fragment's presenter. The constructor does every lookup at once and throws on the first required
 * id that is missing or has the wrong class. unbind must be called once, after binding, to null
 * those fields and detach the four listeners. A second call throws because target is already null.
 */
package it.rallenex.rallenex.feature.checkout;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection;
import it.rallenex.rallenex.feature.checkout.notes.NormeLioSection;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;
import it.rallenex.rallenex.feature.checkout.replacements.CheckoutReplacementsSection;

public final class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value afterwards marks the bindings as already
   * cleared.
   */
  public CheckoutFragment target;

  /**
   * Kept as raw views so unbind can remove the listeners it set, even after the fragment's own
   * fields are nulled.
   */
  public View viewOverage;

  public View viewOverageInfo;

  public View viewConfirm;

  public View viewGooglePayConfirm;

  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.deliverySlotSection = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_slot, "field 'deliverySlotSection'", CheckoutDeliverySlotSection.class);
    target.deliveryAddressSection = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_address, "field 'deliveryAddressSection'", CheckoutDeliveryAddressSection.class);
    target.paymentMethodSection = Utils.findRequiredViewAsType(source, R.id.checkout_payment_method, "field 'paymentMethodSection'", CheckoutPaymentMethodSection.class);
    target.replacementsSection = Utils.findRequiredViewAsType(source, R.id.checkout_replacements, "field 'replacementsSection'", CheckoutReplacementsSection.class);
    target.notesSection = Utils.findRequiredViewAsType(source, R.id.checkout_notes, "field 'notesSection'", NormeLioSection.class);
    target.recapSection = Utils.findRequiredViewAsType(source, R.id.checkout_recap, "field 'recapSection'", CheckoutRecapSection.class);
    target.disclaimerView = Utils.findRequiredViewAsType(source, R.id.checkout_disclaimer, "field 'disclaimerView'", TextView.class);
    // Bound without a type check, so a view of any class with this id is accepted.
    target.overageContainer = Utils.findRequiredView(source, R.id.overage_container, "field 'overageContainer'");
    view = Utils.findRequiredView(source, R.id.overage, "field 'overageCheckBox' and method 'onOverageCheckedChanged'");
    target.overageCheckBox = Utils.castView(view, R.id.overage, "field 'overageCheckBox'", AppCompatCheckBox.class);
    viewOverage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The presenter is fetched on each event, not at bind time, so it only has to exist by the
        // first toggle.
        target.getPresenter().setOverageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.overage_info, "field 'overageInfoView' and method 'onOverageInfoClicked'");
    // The cast only checks the view type; the result is not kept.
    Utils.castView(view, R.id.overage_info, "field 'overageInfoView'", ImageView.class);
    viewOverageInfo = view;
    // Repeat clicks that arrive before the debouncing listener re-enables itself on the main
    // thread are dropped, so a fast double tap yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getPresenter().onOverageInfoClicked();
      }
    });
    target.disclaimerNotesContainer = Utils.findRequiredViewAsType(source, R.id.checkout_disclaimer_notes_container, "field 'disclaimerNotesContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", S24Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getPresenter().onConfirmClicked();
      }
    });
    // The Google Pay button shares onConfirmClicked with the regular confirm button, and the
    // presenter call carries no hint of which one was pressed.
    view = Utils.findRequiredView(source, R.id.google_pay_confirm, "field 'googlePayConfirmButton' and method 'onConfirmClicked'");
    target.googlePayConfirmButton = Utils.castView(view, R.id.google_pay_confirm, "field 'googlePayConfirmButton'", S24Button.class);
    viewGooglePayConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getPresenter().onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.deliverySlotSection = null;
    target.deliveryAddressSection = null;
    target.paymentMethodSection = null;
    target.replacementsSection = null;
    target.notesSection = null;
    target.recapSection = null;
    target.disclaimerView = null;
    target.overageContainer = null;
    target.overageCheckBox = null;
    target.disclaimerNotesContainer = null;
    target.confirmButton = null;
    target.googlePayConfirmButton = null;

    ((CompoundButton) viewOverage).setOnCheckedChangeListener(null);
    viewOverage = null;
    viewOverageInfo.setOnClickListener(null);
    viewOverageInfo = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewGooglePayConfirm.setOnClickListener(null);
    viewGooglePayConfirm = null;
  }
}
