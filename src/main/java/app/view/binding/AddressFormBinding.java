/*
 * Holds the views of an address form layout: a LinearLayout root, the address form widget and a
 * nested app bar binding. getRoot returns the LinearLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

import androidx.viewbinding.ViewBinding;

public final class AddressFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddressFormWidget addressForm;

  public final AppBarBinding header;

  public AddressFormBinding(LinearLayout rootView, AddressFormWidget addressForm,
      AppBarBinding header) {
    this.rootView=rootView;
    this.addressForm=addressForm;
    this.header=header;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
