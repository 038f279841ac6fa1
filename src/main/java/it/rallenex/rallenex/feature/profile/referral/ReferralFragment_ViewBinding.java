/*
 * Binds the referral fragment's toolbar, header, message and share button from the inflated
 * layout, and routes share clicks to the presenter's `share`. Each lookup is required, so a layout
 * that lacks one of the ids fails during construction. `unbind` nulls every field and detaches the
 * listener, and calling it a second time throws.
 */
package it.rallenex.rallenex.feature.profile.referral;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import core.presentation.mvp.feature.profile.referral.ReferralPresenter;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class ReferralFragment_ViewBinding implements Unbinder {
    public ReferralFragment target;
    /**
     * Holds the share view so that `unbind` can remove its listener after `shareButton` on the
     * fragment is cleared.
     */
    public View shareView;

    public ReferralFragment_ViewBinding(final ReferralFragment fragment, View source) {
        this.target = fragment;
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
        fragment.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.share, "field 'shareButton' and method 'onShareClick'");
        fragment.shareButton = Utils.castView(view, R.id.share, "field 'shareButton'", S24Button.class);
        shareView = view;
        // Repeat taps in quick succession are dropped, so the share flow starts only once per
        // burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The presenter is taken from the fragment at click time, so it must be set before
                // the user can tap; a null presenter here would throw.
                ReferralPresenter presenter = fragment.presenter;
                presenter.share();
            }
        });
    }

    @Override
    public void unbind() {
        ReferralFragment fragment = this.target;
        // The target is nulled first, and a later call reaches the throw below.
        if (fragment != null) {
            this.target = null;
            fragment.toolbar = null;
            fragment.headerView = null;
            fragment.messageView = null;
            fragment.shareButton = null;
            // Clearing the listener releases the anonymous listener and the fragment it captures.
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
