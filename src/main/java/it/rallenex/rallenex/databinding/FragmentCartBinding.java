/*
 * Collects typed references to the children of the fragment_cart layout; one of them, the app bar,
 * is itself wrapped in a nested binding. inflate creates the view tree and hands it to bind, which
 * resolves the five ids in order. It then builds the holder, or throws naming the first missing
 * id.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.rallenex.design.view.LifecycleRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_cart: the cart screen.
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewCartAppBarBinding appBar;

  @NonNull
  public final LifecycleRecyclerView cart;

  @NonNull
  public final ViewAnimator flipper;

  @NonNull
  public final FrameLayout footer;

  /**
   * The stub is held as found at bind time. Once a ViewStub is inflated it replaces itself in its
   * parent, so this field then points at a view no longer in the tree.
   */
  @NonNull
  public final ViewStub skeletonStub;

  public FragmentCartBinding(@NonNull View rootView, @NonNull ViewCartAppBarBinding appBar, @NonNull LifecycleRecyclerView cart, @NonNull ViewAnimator flipper, @NonNull FrameLayout footer, @NonNull ViewStub skeletonStub) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cart = cart;
    this.flipper = flipper;
    this.footer = footer;
    this.skeletonStub = skeletonStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; with true the inflater
    // would return the parent instead, which bind could not use. Attaching is therefore done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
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
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The app bar is looked up as a plain View and then given to ViewCartAppBarBinding.bind, so
      // the field holds that binding and callers reach the app bar's children through it. id is
      // not changed by that nested call.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      ViewCartAppBarBinding appBar = ViewCartAppBarBinding.bind(appBarView);

      id = R.id.cart;
      LifecycleRecyclerView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewAnimator flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.skeleton_stub;
      ViewStub skeletonStub = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStub == null) {
        break missingId;
      }

      return new FragmentCartBinding(rootView, appBar, cart, flipper, footer, skeletonStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
