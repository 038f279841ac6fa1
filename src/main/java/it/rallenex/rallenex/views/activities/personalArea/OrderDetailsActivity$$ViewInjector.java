/*
 * Binds three views of OrderDetailsActivity through ButterKnife: inject finds each required view
 * by id in the source, casts it to the field's widget type and stores it on the target, and reset
 * nulls the same three fields. The quoted field names only label lookup failures. tvTitleToolbar
 * is bound to id tvTitleAllCategories, matching the @InjectView annotation on that field.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class OrderDetailsActivity$$ViewInjector<T extends it.rallenex.rallenex.views.activities.personalArea.OrderDetailsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
        target.tvTitleToolbar = (TextView) finder.castView(view, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
        view = finder.findRequiredView(source, R.id.details, "field 'detailsView'");
        target.detailsView = (RecyclerView) finder.castView(view, R.id.details, "field 'detailsView'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
        target.tvTitleToolbar = null;
        target.detailsView = null;
    }
}
