/*
 * Binds the CartDetailsActivity view fields to views found by id in the given source, through the
 * ButterKnife Finder. inject fills all seven fields and reset clears the same seven. Each lookup
 * is required, and each value except changeStoreView is cast to the field's declared type.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class CartDetailsActivity$$ViewInjector<T extends CartDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
    target.tvTitleToolbar = finder.castView(view, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeNameView'");
    target.storeNameView = finder.castView(view, R.id.store_name, "field 'storeNameView'");
    view = finder.findRequiredView(source, R.id.store_cap, "field 'storeCapView'");
    target.storeCapView = finder.castView(view, R.id.store_cap, "field 'storeCapView'");
    view = finder.findRequiredView(source, R.id.select_store, "field 'changeStoreView'");
    // No cast is needed here because changeStoreView is declared as a plain View.
    target.changeStoreView = view;
    view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
    target.detailsView = finder.castView(view, R.id.details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.add, "field 'addButton'");
    target.addButton = finder.castView(view, R.id.add, "field 'addButton'");
  }

  /**
   * Nulls every field set in inject, so the activity stops holding references to its views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvTitleToolbar = null;
    target.storeNameView = null;
    target.storeCapView = null;
    target.changeStoreView = null;
    target.detailsView = null;
    target.addButton = null;
  }
}
