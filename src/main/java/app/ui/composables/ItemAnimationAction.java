/*
 * Plays a highlight animation on the list item at one adapter position when animate is true. It
 * looks up that item's view holder in the screen's RecyclerView and acts only if the item view is
 * a LifecycleFrameLayout. It loads the highlight animator, gives the item a transparent
 * ColorDrawable foreground, and hands that drawable and the view to listeners on the animator.
 * When the item is not attached to a window, the work goes to an attach listener instead.
 */
package app.ui.composables;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dynamictext.ColorAnimationListener;
import app.dynamictext.ForegroundAnimatorListener;
import app.dynamictext.ViewAttachForegroundListener;
import app.dynamictext.ViewDetachAnimatorCanceler;
import it.rallenex.rallenex.R;

public final class ItemAnimationAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean animate;
    public final WidgetListScreen screen;
    public final int position;

    public ItemAnimationAction(boolean animate, WidgetListScreen widgetListScreen, int position) {
        this.animate = animate;
        this.screen = widgetListScreen;
        this.position = position;
    }

    @Override
    public final kotlin.Unit invoke() {
        if (this.animate) {
            WidgetListScreen widgetListScreen = this.screen;
            RecyclerView recyclerView = widgetListScreen.getRecyclerView();
            if (recyclerView != null) {
                // No holder exists for a position that is not laid out, for example one scrolled
                // off screen, and then nothing happens.
                RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.position);
                View view = viewHolderForAdapterPosition != null ? viewHolderForAdapterPosition.itemView : null;
                if (view instanceof LifecycleFrameLayout) {
                    LifecycleFrameLayout lifecycleFrameLayout = (LifecycleFrameLayout) view;
                    if (lifecycleFrameLayout != null) {
                        Animator loadAnimator = AnimatorInflater.loadAnimator(recyclerView.getContext(), R.animator.ui_item_highlight);
                        // If the resource inflates to any other Animator type, valueAnimator stays
                        // null and only the foreground and attach listeners are set.
                        ValueAnimator valueAnimator = loadAnimator instanceof ValueAnimator ? (ValueAnimator) loadAnimator : null;
                        // An item that is already detached has its animator ended at once. An
                        // attached item gets a listener holding the animator for a later detach.
                        if (!lifecycleFrameLayout.isAttachedToWindow()) {
                            if (valueAnimator != null) {
                                valueAnimator.end();
                            }
                        } else {
                            lifecycleFrameLayout.addOnAttachStateChangeListener(new ViewDetachAnimatorCanceler(lifecycleFrameLayout, valueAnimator));
                        }
                        if (lifecycleFrameLayout.isAttachedToWindow()) {
                            // Color 0 is fully transparent in ARGB, so the new foreground starts
                            // invisible.
                            ColorDrawable colorDrawable = new ColorDrawable(0);
                            lifecycleFrameLayout.setForeground(colorDrawable);
                            if (valueAnimator != null) {
                                valueAnimator.addUpdateListener(new ColorAnimationListener(colorDrawable));
                                valueAnimator.start();
                                valueAnimator.addListener(new ForegroundAnimatorListener(lifecycleFrameLayout));
                            }
                        } else {
                            lifecycleFrameLayout.addOnAttachStateChangeListener(new ViewAttachForegroundListener(lifecycleFrameLayout, lifecycleFrameLayout, valueAnimator));
                        }
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
