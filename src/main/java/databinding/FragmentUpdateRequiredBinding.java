/*
 * Binds the update-required layout, whose one required child is its button, to a typed field.
 * inflate creates the layout and hands its root to bind. bind looks the button up by id and throws
 * if it is absent, so a binding always holds the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_update_required: the update-required screen and its store button.
 */
public final class FragmentUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EverliButton button;

  public FragmentUpdateRequiredBinding(@NonNull View rootView, @NonNull EverliButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_required, parent, false);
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
  public static FragmentUpdateRequiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup fails, id stays set to R.id.button, and the code after the block turns it
      // into the resource name of the missing view.
      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentUpdateRequiredBinding(rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
