/*
 * Attaches two layout listeners at most once per helper: the global-layout listener goes on the
 * activity's decor view observer when the activity, window and decor view all exist. The other
 * listener is paired with it in a new Mk_2, and that object's weakly held view, if still present
 * with a live observer, has the observer passed to p.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.internal.ads.Dm;
import com.google.android.gms.internal.ads.Lk_2;
import com.google.android.gms.internal.ads.Mk_2;

import java.lang.ref.WeakReference;

import runtime.Services;

public final class GlobalLayoutHelper {
    public Activity activity;
    public boolean detached;
    public boolean dirty;
    public final Dm globalLayoutListener;
    public final Dm listener;
    public boolean registered;

    public GlobalLayoutHelper(Activity activity, Dm listener, Dm globalLayoutListener) {
        this.activity = activity;
        this.listener = listener;
        this.globalLayoutListener = globalLayoutListener;
    }

    public final void registerLayoutListener() {
        Window window;
        // registered is set even when nothing could be attached, such as with a null activity, so
        // a later call never retries.
        if (this.registered) {
            return;
        }
        Activity activity = this.activity;
        Dm layoutListener = this.globalLayoutListener;
        ViewTreeObserver observer = null;
        if (activity != null && (window = activity.getWindow()) != null) {
            View decorView = window.getDecorView();
            ViewTreeObserver viewTreeObserver;
            if (decorView != null) {
                viewTreeObserver = decorView.getViewTreeObserver();
            } else {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            }
        }
        Lk_2 monitor = Services.instance.layoutMonitor;
        Mk_2 tracker = new Mk_2(this.listener, layoutListener);
        // The view is held weakly, so it may already be gone, and an observer that is no longer
        // alive is skipped too.
        View view = (View) ((WeakReference) tracker.a).get();
        if (view != null) {
            ViewTreeObserver viewTreeObserver2 = view.getViewTreeObserver();
            if (viewTreeObserver2 != null && viewTreeObserver2.isAlive()) {
                observer = viewTreeObserver2;
            }
        }
        if (observer != null) {
            tracker.p(observer);
        }
        this.registered = true;
    }
}
