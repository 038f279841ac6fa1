package it.rallenex.rallenex.feature.address.confirm;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import z.c.b;
import z.c.c;

/**
 * Connects ConfirmAddressFragment's toolbar, address inputs and save button to the layout, and
 * sends save clicks to the fragment. Each instance binds once and unbinds once.
 */
public final class ConfirmAddressFragment_ViewBinding implements Unbinder {
  public ConfirmAddressFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View saveClickTarget;

  public ConfirmAddressFragment_ViewBinding(final ConfirmAddressFragment fragment,
          final View source) {
    target = fragment;

    View view;
    fragment.toolbar = c.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.addressLayout = c.d(source, R.id.address_layout, "field 'addressLayout'", TextInputLayout.class);
    fragment.addressField = c.d(source, R.id.address_field, "field 'addressField'", EditText.class);
    fragment.streetNumberLayout = c.d(source, R.id.street_number_layout, "field 'streetNumberLayout'", TextInputLayout.class);
    fragment.streetNumberField = c.d(source, R.id.street_number_field, "field 'streetNumberField'", EditText.class);
    fragment.cityLayout = c.d(source, R.id.city_layout, "field 'cityLayout'", TextInputLayout.class);
    fragment.cityField = c.d(source, R.id.city_field, "field 'cityField'", EditText.class);
    fragment.postalCodeLayout = c.d(source, R.id.postal_code_layout, "field 'postalCodeLayout'", TextInputLayout.class);
    fragment.postalCodeField = c.d(source, R.id.postal_code_field, "field 'postalCodeField'", EditText.class);
    view = c.c(source, R.id.save, "field 'saveButton' and method 'onSaveButtonClicked'");
    fragment.saveButton = c.b(view, R.id.save, "field 'saveButton'", S24Button.class);
    saveClickTarget = view;
    // The listener captures the fragment, so it has to be removed in unbind.
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        fragment.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmAddressFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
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

    // Nulling the fields alone would leave the listener on the view, and the listener still holds
    // the fragment.
    saveClickTarget.setOnClickListener(null);
    saveClickTarget = null;
  }
}
