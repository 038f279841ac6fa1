/*
 * Binds the activity's toolbar, title text view and recycler view to its fields by looking each
 * one up by id in the given source and casting it to the field's type, and sets the same three
 * fields back to null on reset. The quoted descriptions name the target field in the error raised
 * when a required view is missing.
 */
package it.rallenex.rallenex.feature.editorder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class UnavailableProductsActivity$$ViewInjector<T extends UnavailableProductsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.toolbarTitleView = finder.castView(view, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.recyclerView = null;
  }
}
