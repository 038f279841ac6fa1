/*
 * Binds the shopping lists layout: bind finds app_bar, layout and recycler_view below the root in
 * that order, wraps app_bar in an AppBarBinding, and stores all three with the root in final
 * fields. Both inflate overloads build R.layout.fragment_shopping_lists and end in bind, so the
 * same checks apply whichever entry point a caller uses.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.rallenex.design.view.LifecycleRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_shopping_lists: the shopping lists screen.
 */
public final class FragmentShoppingListsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout layout;

  /**
   * Typed as LifecycleRecyclerView, so the lookup in bind casts to that class, and a plain
   * RecyclerView carrying this id would fail with ClassCastException.
   */
  @NonNull
  public final LifecycleRecyclerView recyclerView;

  /**
   * The constructor trusts its arguments; only bind checks each one for null.
   */
  public FragmentShoppingListsBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull FrameLayout layout, @NonNull LifecycleRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_lists, parent, false);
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
  public static FragmentShoppingListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LifecycleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentShoppingListsBinding(rootView, appBar, layout, recyclerView);
    }
    // With app_bar present but no layout child, id still holds R.id.layout here, and the thrown
    // message ends in "id/layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
