/*
 * Holds typed references to the four views of the fragment_landing_plus layout: two FrameLayouts,
 * a RecyclerView and a Toolbar. inflate builds the view tree and hands it to bind, while bind also
 * works on a tree built elsewhere. bind looks up each child in turn and either builds the object
 * or throws naming the first id that is absent. getRoot returns the top view for display.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_landing_plus: the Plus landing screen.
 */
public final class FragmentLandingPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView landingPlus;

  @NonNull
  public final Toolbar toolbar;

  public FragmentLandingPlusBinding(@NonNull View rootView, @NonNull FrameLayout footerContainer, @NonNull FrameLayout headerContainer, @NonNull RecyclerView landingPlus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.landingPlus = landingPlus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view comes back detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own top view, which is the root
    // bind searches.
    View root = inflater.inflate(R.layout.fragment_landing_plus, parent, false);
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
  public static FragmentLandingPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order footer_container, header_container, landing_plus, toolbar. If
      // only toolbar is missing, the first three lookups succeed and id holds R.id.toolbar when
      // the block is left.
      id = R.id.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.landing_plus;
      // A view with this id that is not a RecyclerView makes the generic lookup throw a
      // ClassCastException on assignment, rather than take the missing-view path.
      RecyclerView landingPlus = ViewBindings.findChildViewById(rootView, id);
      if (landingPlus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLandingPlusBinding(rootView, footerContainer, headerContainer, landingPlus, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
