/*
 * Binds a CategoriesFragment to views found under a source view, assigning its toolbar, category
 * list and two frame containers, and routing taps on the search view to onSearchClicked. The
 * constructor does all lookups at once, and unbind later clears those fields and the click
 * listener, so it can run only once per binding.
 */
package it.rallenex.rallenex.feature.store.categories;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class CategoriesFragment_ViewBinding implements Unbinder {
  public CategoriesFragment target;

  /**
   * Kept so unbind can remove the search click listener; the search view is not stored on the
   * fragment itself.
   */
  public View viewSearch;

  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoryListView'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClicked'");
    viewSearch = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap triggers
    // only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // The first unbind nulls target, so any second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoryListView = null;
    target.stickyContainer = null;
    target.footerContainer = null;

    // Detaching the listener stops the search view from holding, through the anonymous listener, a
    // reference to the unbound fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
