/*
 * Binds the thank-you screen's views and its store button to a ThankYouActivity using
 * ButterKnife's generated-injector pattern. inject fills four view fields from the layout and
 * attaches a click handler, and reset clears those fields again.
 */
package it.rallenex.rallenex.feature.plus.subscription.thankyou;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

/**
 * The T bound lets the same injector serve ThankYouActivity subclasses, writing straight into
 * their package-visible fields.
 */
public class ThankYouActivity$$ViewInjector<T extends ThankYouActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the inflated layout, so a renamed or
        // removed view fails at injection time instead of leaving a null field.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarTitleView = finder.castView(finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
        target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'"), R.id.drawer, "field 'drawerLayout'");
        target.navigationView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'");
        // The store view is not kept in a field; only its click listener is attached.
        finder.findRequiredView(source, R.id.store, "method 'onStoreClick'").setOnClickListener(
            new DebouncingOnClickListener() {
                // DebouncingOnClickListener drops rapid repeat taps, so a double tap produces a
                // single onStoreClick.
                @Override public void doClick(
                  View view
                ) {
                    target.onStoreClick();
                }
            });
    }

    /**
     * Only the four injected fields are cleared; the listener stays on the store view.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.toolbarTitleView = null;
        target.drawerLayout = null;
        target.navigationView = null;
    }
}
