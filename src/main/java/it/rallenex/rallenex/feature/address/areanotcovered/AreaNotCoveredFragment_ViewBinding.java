/*
 * Binds the views of an AreaNotCoveredFragment from an inflated layout into the fragment's fields
 * and sends the contact and retry button clicks to the fragment's presenter. The constructor does
 * every lookup and attaches both listeners at once. unbind reverses this by clearing the
 * fragment's fields and detaching both listeners, and it can succeed only once per binding object.
 */
package it.rallenex.rallenex.feature.address.areanotcovered;

import android.view.View;
import android.widget.TextView;

import app.core.main.feature.address.areanotcovered.AreaNotCoveredPresenter;

import butterknife.Unbinder;

import h.z.c.Intrinsics;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AreaNotCoveredFragment_ViewBinding implements Unbinder {
    public AreaNotCoveredFragment target;
    /**
     * Kept only so unbind can detach the click listener, because the fragment's own contactButton
     * field is nulled before that step.
     */
    public View contactView;
    public View retryView;

    /**
     * Reads the presenter from the fragment when the click happens rather than when the binding is
     * made, so a presenter assigned after binding is still used. If it was never set, the click
     * throws instead of being silently ignored.
     */
    public class ContactClickListener extends DebouncingOnClickListener {
        public final AreaNotCoveredFragment fragment;

        public ContactClickListener(AreaNotCoveredFragment areaNotCoveredFragment) {
            this.fragment = areaNotCoveredFragment;
        }

        @Override // DebouncingOnClickListener
        public void doClick(View view) {
            AreaNotCoveredPresenter presenter = this.fragment.presenter;
            if (presenter != null) {
                presenter.onContactClicked();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    public class RetryClickListener extends DebouncingOnClickListener {
        public final AreaNotCoveredFragment fragment;

        public RetryClickListener(AreaNotCoveredFragment areaNotCoveredFragment) {
            this.fragment = areaNotCoveredFragment;
        }

        @Override // DebouncingOnClickListener
        public void doClick(View view) {
            AreaNotCoveredPresenter presenter = this.fragment.presenter;
            if (presenter != null) {
                presenter.onRetryClicked();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    public AreaNotCoveredFragment_ViewBinding(AreaNotCoveredFragment areaNotCoveredFragment, View view) {
        this.target = areaNotCoveredFragment;
        areaNotCoveredFragment.titleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
        areaNotCoveredFragment.messageView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
        // Looked up as a plain View first, so the same object can be cast into the fragment field
        // and also kept here for attaching, and later removing, the listener.
        View contact = Utils.findRequiredView(view, R.id.contact, "field 'contactButton' and method 'onContactButtonClicked'");
        areaNotCoveredFragment.contactButton = Utils.castView(contact, R.id.contact, "field 'contactButton'", S24Button.class);
        this.contactView = contact;
        contact.setOnClickListener(new ContactClickListener(areaNotCoveredFragment));
        areaNotCoveredFragment.orView = Utils.findRequiredViewAsType(view, R.id.or, "field 'orView'", TextView.class);
        View retry = Utils.findRequiredView(view, R.id.retry, "field 'retryButton' and method 'onRetryButtonClicked'");
        areaNotCoveredFragment.retryButton = Utils.castView(retry, R.id.retry, "field 'retryButton'", S24Button.class);
        this.retryView = retry;
        retry.setOnClickListener(new RetryClickListener(areaNotCoveredFragment));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AreaNotCoveredFragment areaNotCoveredFragment = this.target;
        // A null target means unbind has already run, so a second call fails with
        // IllegalStateException rather than touching the views again.
        if (areaNotCoveredFragment != null) {
            this.target = null;
            areaNotCoveredFragment.titleView = null;
            areaNotCoveredFragment.messageView = null;
            areaNotCoveredFragment.contactButton = null;
            areaNotCoveredFragment.orView = null;
            areaNotCoveredFragment.retryButton = null;
            this.contactView.setOnClickListener(null);
            this.contactView = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
