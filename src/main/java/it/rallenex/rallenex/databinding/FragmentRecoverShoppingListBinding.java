/*
 * Binds the recover-shopping-list layout: an included app bar as AppBarBinding, a button from the
 * design package and a LifecycleRecyclerView list. Inflation routes through bind, which resolves
 * app_bar and wraps it, then finds button and list. It throws an exception naming the first one
 * absent.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.rallenex.design.view.LifecycleRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_recover_shopping_list: the recover-shopping-list screen.
 */
public final class FragmentRecoverShoppingListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding for the included app bar, built inside bind before the other children are
   * checked.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EverliButton button;

  @NonNull
  public final LifecycleRecyclerView list;

  public FragmentRecoverShoppingListBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull EverliButton button, @NonNull LifecycleRecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recover_shopping_list, parent, false);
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
  public static FragmentRecoverShoppingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Created as soon as app_bar is found; if button or list is missing afterwards, this binding
      // is discarded when the exception is thrown.
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // list must be a LifecycleRecyclerView or a subclass; a plain RecyclerView with this id
      // would throw ClassCastException on assignment.
      id = R.id.list;
      LifecycleRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentRecoverShoppingListBinding(rootView, appBar, button, list);
    }
    // id still holds the failed lookup, for example R.id.button when the app bar exists but the
    // button does not, giving a name ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
