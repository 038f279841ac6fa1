/*
 * Binds an AddAddressFragment to its layout by assigning the toolbar and the AddressFormWidget
 * from source to the fragment's fields, each lookup failing with an IllegalStateException if its
 * id is absent or of another type; unbind() clears both fields and throws if the binding was
 * already cleared.
 */
package it.rallenex.rallenex.feature.profile.address.add;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

public final class AddAddressFragment_ViewBinding implements Unbinder {
  public AddAddressFragment target;

  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressFormWidget = Utils.findRequiredViewAsType(source, R.id.address_form, "field 'addressFormWidget'", AddressFormWidget.class);
  }

  @Override
  public void unbind() {
    AddAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addressFormWidget = null;
  }
}
