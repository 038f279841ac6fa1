/*
 * Binds UnsubscribeActivity to its layout for ButterKnife. inject looks up the toolbar, title,
 * switcher and message views by id, casts each to its field type and stores it on the activity. It
 * then wires the confirm and cancel buttons to onConfirmClick and onCancelClick. reset nulls the
 * four view fields.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class UnsubscribeActivity$$ViewInjector<T extends UnsubscribeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not found in the
        // source, so each of these ids must exist in the layout.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.toolbarTitleView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories,
                "field 'toolbarTitleView'");
        target.switcherView = (ViewSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.switcher,
                "field 'switcherView'"), R.id.switcher, "field 'switcherView'");
        target.messageView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message,
                "field 'messageView'"), R.id.message, "field 'messageView'");
        ((View) finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.cancel, "method 'onCancelClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the view fields are cleared; the click listeners set in inject stay on their views.
        target.toolbar = null;
        target.toolbarTitleView = null;
        target.switcherView = null;
        target.messageView = null;
    }
}
