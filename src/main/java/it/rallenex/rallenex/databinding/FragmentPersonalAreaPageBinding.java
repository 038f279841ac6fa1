/*
 * Binds a page layout made of a footer FrameLayout, a RecyclerView and an included header that
 * gets its own AppBarHeaderBinding. Inflation routes through bind, which looks up the three
 * children in a fixed order and stops at the first one missing. The nested binding is created
 * inside bind, so callers reach the header's views through headerView instead of searching the
 * root.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_personal_area_page: a personal-area page.
 */
public final class FragmentPersonalAreaPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * Not a view but the binding of the included header, built from the view found under
   * header_view.
   */
  @NonNull
  public final AppBarHeaderBinding headerView;

  @NonNull
  public final RecyclerView widgetItems;

  public FragmentPersonalAreaPageBinding(@NonNull View rootView, @NonNull FrameLayout footerContainer, @NonNull AppBarHeaderBinding headerView, @NonNull RecyclerView widgetItems) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.headerView = headerView;
    this.widgetItems = widgetItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAreaPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAreaPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_area_page, parent, false);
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
  public static FragmentPersonalAreaPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      // A missing include breaks before the nested bind runs, so the reported name is header_view
      // rather than anything inside the header.
      View headerViewView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewView == null) {
        break missingId;
      }
      AppBarHeaderBinding headerView = AppBarHeaderBinding.bind(headerViewView);

      // widget_items is checked only after the header binds, so with both header_view and
      // widget_items absent the message names header_view.
      id = R.id.widget_items;
      RecyclerView widgetItems = ViewBindings.findChildViewById(rootView, id);
      if (widgetItems == null) {
        break missingId;
      }

      return new FragmentPersonalAreaPageBinding(rootView, footerContainer, headerView, widgetItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
