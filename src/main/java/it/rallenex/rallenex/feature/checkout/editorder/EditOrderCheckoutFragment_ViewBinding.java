/*
 * Binds the edit-order checkout layout to EditOrderCheckoutFragment's fields and routes the
 * overage checkbox, the overage info icon and the two confirm buttons to the fragment's presenter.
 * It uses the same lookup and listener pattern as the main checkout binding. It takes the
 * delivery, payment, replacement and notes sections as untyped views and also binds a notes
 * container. unbind clears every field and listener once, and calling it again throws.
 */
package it.rallenex.rallenex.feature.checkout.editorder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;

public final class EditOrderCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public EditOrderCheckoutFragment target;

  /**
   * Raw views kept only so unbind can detach their listeners.
   */
  public View viewOverage;

  public View viewOverageInfo;

  public View viewConfirm;

  public View viewGooglePayConfirm;

  public EditOrderCheckoutFragment_ViewBinding(final EditOrderCheckoutFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These sections are bound as plain View with no class check, so any view type under these ids
    // passes and only a missing id throws.
    target.deliverySlotSection = Utils.findRequiredView(source, R.id.checkout_delivery_slot, "field 'deliverySlotSection'");
    target.deliveryAddressSection = Utils.findRequiredView(source, R.id.checkout_delivery_address, "field 'deliveryAddressSection'");
    target.paymentMethodSection = Utils.findRequiredView(source, R.id.checkout_payment_method, "field 'paymentMethodSection'");
    target.replacementsSection = Utils.findRequiredView(source, R.id.checkout_replacements, "field 'replacementsSection'");
    // The notes container is bound in addition to the notes section itself, so both ids must exist
    // in this layout.
    target.notesContainer = Utils.findRequiredView(source, R.id.checkout_notes_container, "field 'notesContainer'");
    target.notesSection = Utils.findRequiredView(source, R.id.checkout_notes, "field 'notesSection'");
    target.recapSection = Utils.findRequiredViewAsType(source, R.id.checkout_recap, "field 'recapSection'", CheckoutRecapSection.class);
    target.disclaimerView = Utils.findRequiredViewAsType(source, R.id.checkout_disclaimer, "field 'disclaimerView'", TextView.class);
    target.overageContainer = Utils.findRequiredView(source, R.id.overage_container, "field 'overageContainer'");
    view = Utils.findRequiredView(source, R.id.overage, "field 'overageCheckBox' and method 'onOverageCheckedChanged'");
    target.overageCheckBox = Utils.castView(view, R.id.overage, "field 'overageCheckBox'", AppCompatCheckBox.class);
    viewOverage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.getPresenter().setOverageChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.overage_info, "field 'overageInfoView' and method 'onOverageInfoClicked'");
    // The cast only checks the view type; the result is not kept.
    Utils.castView(view, R.id.overage_info, "field 'overageInfoView'", ImageView.class);
    viewOverageInfo = view;
    // Debounced, so clicks arriving before the listener re-enables itself on the main thread are
    // ignored.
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
    // Calls the same presenter method as the confirm button above, so both buttons start the
    // identical confirm flow.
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
    EditOrderCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing steps makes a repeated unbind fail at the check rather
    // than null the fields twice.
    this.target = null;

    target.toolbar = null;
    target.deliverySlotSection = null;
    target.deliveryAddressSection = null;
    target.paymentMethodSection = null;
    target.replacementsSection = null;
    target.notesContainer = null;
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
