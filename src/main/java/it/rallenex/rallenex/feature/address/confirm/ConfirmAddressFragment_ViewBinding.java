/*
 * Looks up the toolbar, four text-input layouts with their edit fields and the save button in an
 * inflated view tree, stores them in ConfirmAddressFragment's fields, and routes save clicks to
 * onSaveButtonClicked. The constructor does all the binding at once. unbind reverses it by
 * clearing the fragment's fields and detaching the click listener, and it may run only once per
 * binding.
 */
package it.rallenex.rallenex.feature.address.confirm;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConfirmAddressFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  public ConfirmAddressFragment target;

  /**
   * Kept apart from fragment.saveButton so unbind can still remove the listener after it has
   * nulled the fragment's field.
   */
  public View saveClickTarget;

  public ConfirmAddressFragment_ViewBinding(final ConfirmAddressFragment fragment,
          final View source) {
    target = fragment;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these ids fails here instead of later.
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", TextInputLayout.class);
    fragment.addressField = Utils.findRequiredViewAsType(source, R.id.address_field, "field 'addressField'", EditText.class);
    fragment.streetNumberLayout = Utils.findRequiredViewAsType(source, R.id.street_number_layout, "field 'streetNumberLayout'", TextInputLayout.class);
    fragment.streetNumberField = Utils.findRequiredViewAsType(source, R.id.street_number_field, "field 'streetNumberField'", EditText.class);
    fragment.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", TextInputLayout.class);
    fragment.cityField = Utils.findRequiredViewAsType(source, R.id.city_field, "field 'cityField'", EditText.class);
    fragment.postalCodeLayout = Utils.findRequiredViewAsType(source, R.id.postal_code_layout, "field 'postalCodeLayout'", TextInputLayout.class);
    fragment.postalCodeField = Utils.findRequiredViewAsType(source, R.id.postal_code_field, "field 'postalCodeField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveButtonClicked'");
    fragment.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", S24Button.class);
    saveClickTarget = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a quick double tap
    // does not run the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addressLayout = null;
    target.addressField = null;
    target.streetNumberLayout = null;
    target.streetNumberField = null;
    target.cityLayout = null;
    target.cityField = null;
    target.postalCodeLayout = null;
    target.postalCodeField = null;
    target.saveButton = null;

    saveClickTarget.setOnClickListener(null);
    saveClickTarget = null;
  }
}
