/*
 * Binds the label, the add-address text view and the container for address entries from an
 * inflated layout into AddressPickerFragment, and forwards add clicks to onAddAddressClicked.
 * unbind undoes this once, and calling it again throws because target is already null.
 */
package it.rallenex.rallenex.feature.address.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddressPickerFragment_ViewBinding implements Unbinder {
  public AddressPickerFragment target;

  public View addClickTarget;

  public AddressPickerFragment_ViewBinding(final AddressPickerFragment fragment,
      final View source) {
    target = fragment;

    View view;
    fragment.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'addView' and method 'onAddAddressClicked'");
    fragment.addView = Utils.castView(view, R.id.add, "field 'addView'", TextView.class);
    // Stored so unbind can detach the listener, which holds the fragment, after fragment.addView
    // has been nulled.
    addClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onAddAddressClicked();
      }
    });
    // Bound after the click listener is installed, so if this id is missing the constructor throws
    // with the add view already wired.
    fragment.addressesContainer = Utils.findRequiredViewAsType(source, R.id.addresses_container, "field 'addressesContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AddressPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.addView = null;
    target.addressesContainer = null;

    addClickTarget.setOnClickListener(null);
    addClickTarget = null;
  }
}
