/*
 * One-shot listener that ends the animator when the view leaves its window, then stops listening.
 */
package app.dynamictext;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.composables.LifecycleFrameLayout;

public final class ViewDetachAnimatorCanceler implements View.OnAttachStateChangeListener {
    public final LifecycleFrameLayout view;
    public final ValueAnimator animator;

    public ViewDetachAnimatorCanceler(LifecycleFrameLayout view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.view.removeOnAttachStateChangeListener(this);
        ValueAnimator animator = this.animator;
        if(animator != null) {
            // end() rather than cancel() jumps to the final value and still runs end listeners, so
            // any cleanup there happens.
            animator.end();
        }
    }
}
