/*
 * Animator listener that tidies up once an animation ends: it detaches every listener and update
 * listener, cancels the animator and clears the held layout's foreground. The start, repeat and
 * cancel callbacks do nothing.
 */
package app.dynamictext;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.ui.composables.LifecycleFrameLayout;

public final class ForegroundAnimatorListener implements Animator.AnimatorListener {
   public final LifecycleFrameLayout viewt;


   public ForegroundAnimatorListener(LifecycleFrameLayout viewt) {
      this.viewt = viewt;
   }

   @Override
   public final void onAnimationStart(Animator animation) {
   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // Listeners are removed before cancel() so the cancel below doesn't notify them, this one
      // included.
      animation.removeAllListeners();
      // Only a ValueAnimator carries update listeners, so other animators skip that step.
      ValueAnimator vAnim = animation instanceof ValueAnimator ? (ValueAnimator)animation : null;
      if(vAnim != null) {
         vAnim.removeAllUpdateListeners();
      }

      animation.cancel();
      this.viewt.setForeground(null);
   }
}
