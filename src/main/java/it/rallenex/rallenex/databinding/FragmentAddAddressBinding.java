/*
 * Binds the fragment_add_address_form tree: an AddressFormWidget found by address_form and an app
 * bar found by header. bind checks address_form first, then header. It turns the header view into
 * an AppBarBinding before building this binding. inflate only creates the tree and delegates to
 * bind.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

/**
 * View binding of layout fragment_add_address_form: the add-address form.
 */
public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AddressFormWidget addressForm;

  @NonNull
  public final AppBarBinding header;

  public FragmentAddAddressBinding(@NonNull View rootView, @NonNull AddressFormWidget addressForm, @NonNull AppBarBinding header) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attaching
    // happens only in the addView below.
    View root = inflater.inflate(R.layout.fragment_add_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_form;
      AddressFormWidget addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.header;
      // header is the root of a nested layout, so it is found as a plain View and wrapped by
      // AppBarBinding.bind below; only its own presence is checked here.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarBinding header = AppBarBinding.bind(headerView);

      return new FragmentAddAddressBinding(rootView, addressForm, header);
    }
    // Reached only through a break, when id holds the address_form or header id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
