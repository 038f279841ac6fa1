/*
 * Click listener that either forwards a checkout discount-info click to its callback (kind 0) or
 * handles back presses in a web page (any other kind). The web branch first lets the view model
 * decide from the current URL and back history whether it handles the click itself; only otherwise
 * does it navigate up through the root activity.
 */
package app.ui.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import util.ComposerUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.view.View;

import androidx.navigation.NavController;

import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection;
import it.rallenex.rallenex.feature.root.RootActivity;
import it.rallenex.rallenex.feature.web.WebFragment;

import web.viewmodel.WebViewModel;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Read at click time; an unset callback makes the click a no-op.
                Function0<Unit> function0 = ((CheckoutRecapSection) this.target).onDiscountInfoClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                WebFragment webFragment = (WebFragment) this.target;
                WebViewModel webViewModel = webFragment.urlListener;
                Boolean shouldCloseWebView;
                if (webViewModel != null) {
                    // The back state and the URL are both taken from the bound WebView at click
                    // time, so they reflect the page currently shown.
                    boolean canGoBack = webFragment.getBinding().webView.canGoBack();
                    shouldCloseWebView = webViewModel.shouldCloseWebView(webFragment.getBinding().webView.getUrl(), canGoBack);
                } else {
                    shouldCloseWebView = null;
                }
                // A true answer means the view model handled the click, so no navigation follows.
                // With no view model, null is passed here.
                if (ComposerUtils.isTrue(shouldCloseWebView)) {
                    return;
                }
                RootActivity rootActivity = webFragment.getRootActivity();
                if (rootActivity != null) {
                    NavController navController = rootActivity.navController;
                    if (navController != null) {
                        // Skipped when the activity or its controller is absent.
                        navController.navigateUp();
                    }
                    return;
                }
                return;
        }
    }
}
