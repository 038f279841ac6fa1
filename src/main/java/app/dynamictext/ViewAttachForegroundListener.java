/*
 * On the first attach to a window, gives the target layout a transparent ColorDrawable foreground
 * and, if there is an animator, animates that drawable. ColorAnimationListener receives the
 * drawable to update, and ForegroundAnimatorListener clears the foreground when the animation
 * ends. Detach does nothing.
 */
package app.dynamictext;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.composables.LifecycleFrameLayout;

public final class ViewAttachForegroundListener implements View.OnAttachStateChangeListener {
    public final LifecycleFrameLayout view;
    public final LifecycleFrameLayout targetView;
    public final ValueAnimator animator;

    public ViewAttachForegroundListener(LifecycleFrameLayout view, LifecycleFrameLayout targetView, ValueAnimator animator) {
        this.view = view;
        this.targetView = targetView;
        this.animator = animator;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removing itself first makes this a one-shot; later attaches won't reset the foreground.
        this.view.removeOnAttachStateChangeListener(this);
        // Colour 0 is fully transparent, so the drawable starts invisible.
        ColorDrawable clearForeground = new ColorDrawable(0);
        LifecycleFrameLayout targetView = this.targetView;
        targetView.setForeground(clearForeground);
        ValueAnimator animator = this.animator;
        // With no animator, the transparent drawable stays as the foreground.
        if(animator != null) {
            animator.addUpdateListener(new ColorAnimationListener(clearForeground));
            animator.start();
            // The end listener is added after start(), so it misses the start callback, which it
            // ignores anyway, but still receives the end.
            animator.addListener(new ForegroundAnimatorListener(targetView));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
