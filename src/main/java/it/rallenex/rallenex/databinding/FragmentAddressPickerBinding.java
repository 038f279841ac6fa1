/*
 * Binds the fragment_address_picker tree: the addresses container, the confirm button, a
 * ContentLoadingProgressBar and the selected-address TextView. inflate creates the tree and calls
 * bind. bind looks the four children up in a fixed order. It stops at the first missing one with a
 * NullPointerException naming its resource id.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_address_picker: the saved-address picker.
 */
public final class FragmentAddressPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addressesContainer;

  @NonNull
  public final EverliButton confirm;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final TextView selectedAddress;

  /**
   * Stores the views as given; callers normally get an instance from bind, which guarantees none
   * is null.
   */
  public FragmentAddressPickerBinding(@NonNull View rootView, @NonNull LinearLayout addressesContainer, @NonNull EverliButton confirm, @NonNull ContentLoadingProgressBar progressLoading, @NonNull TextView selectedAddress) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.confirm = confirm;
    this.progressLoading = progressLoading;
    this.selectedAddress = selectedAddress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent only for layout params; attaching is left to the addView below so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.fragment_address_picker, parent, false);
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
  public static FragmentAddressPickerBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in this order: addresses_container, confirm, progress_loading,
    // selected_address. If confirm and selected_address are both missing, the break happens at
    // confirm, so only confirm's id is reported.
    missingId: {
      id = R.id.addresses_container;
      LinearLayout addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.confirm;
      EverliButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.selected_address;
      TextView selectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddress == null) {
        break missingId;
      }

      return new FragmentAddressPickerBinding(rootView, addressesContainer, confirm, progressLoading, selectedAddress);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
