/*
 * Binds the web fragment's toolbar and web view from the inflated layout, and `unbind` nulls both
 * fields once. A second `unbind` throws.
 */
package it.rallenex.rallenex.feature.web;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class WebFragment_ViewBinding implements Unbinder {
    public WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The lookup throws if the tree has no view with this id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // With no listeners attached, clearing the two fields is all that `unbind` has to do.
        if (target != null) {
            this.target = null;
            target.toolbar = null;
            target.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
