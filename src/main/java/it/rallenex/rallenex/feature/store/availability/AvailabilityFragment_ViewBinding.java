/*
 * Binds the availability fragment's two view switchers, store name, title, availability list and
 * error message from the inflated layout into fields on the fragment. There are no click handlers
 * here, so `unbind` only has to null the six fields. Every lookup is required, so a tree that
 * lacks any of these ids throws during construction, and a second `unbind` throws as well.
 */
package it.rallenex.rallenex.feature.store.availability;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class AvailabilityFragment_ViewBinding implements Unbinder {
    public AvailabilityFragment target;

    /**
     * Each field is assigned in turn; a failed lookup throws before the later fields are set.
     */
    public AvailabilityFragment_ViewBinding(AvailabilityFragment target, View source) {
        this.target = target;
        target.loadingSwitcher = Utils.findRequiredViewAsType(source, R.id.loading_switcher, "field 'loadingSwitcher'", ViewSwitcher.class);
        target.errorSwitcher = Utils.findRequiredViewAsType(source, R.id.error_switcher, "field 'errorSwitcher'", ViewSwitcher.class);
        target.storeNameView = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        // The list is bound as a plain `RecyclerView`; its adapter and layout are not set here.
        target.availabilityView = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availabilityView'", RecyclerView.class);
        target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessageView'", TextView.class);
    }

    @Override
    public void unbind() {
        AvailabilityFragment target = this.target;
        // A null target means the bindings were already cleared, which leads to the exception
        // below.
        if (target != null) {
            this.target = null;
            target.loadingSwitcher = null;
            target.errorSwitcher = null;
            target.storeNameView = null;
            target.titleView = null;
            target.availabilityView = null;
            target.errorMessageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
