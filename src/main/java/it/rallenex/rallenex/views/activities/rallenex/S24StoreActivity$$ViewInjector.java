/*
 * Binds this activity's views by id in one pass and clears them again. inject looks up each
 * required view under source through the finder, casts it to the target field's type and assigns
 * it. reset nulls the same seven fields so the activity no longer holds on to the views.
 */
package it.rallenex.rallenex.views.activities.rallenex;

import android.view.View;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class S24StoreActivity$$ViewInjector<T extends it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id listed here must exist in the activity's layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.fmCategories, "field 'fmCategories'");
    target.fmCategories = finder.castView(view, R.id.fmCategories, "field 'fmCategories'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so it is assigned without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.container_store_over, "field 'container_store_over'");
    target.container_store_over = finder.castView(view, R.id.container_store_over, "field 'container_store_over'");
    view = finder.findRequiredView(source, R.id.allCategoriesBg, "field 'allCategoriesBg'");
    target.allCategoriesBg = finder.castView(view, R.id.allCategoriesBg, "field 'allCategoriesBg'");
  }

  /**
   * Nulls exactly the seven fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.navigationView = null;
    target.mDrawerLayout = null;
    target.fmCategories = null;
    target.divider = null;
    target.container_store_over = null;
    target.allCategoriesBg = null;
  }
}
