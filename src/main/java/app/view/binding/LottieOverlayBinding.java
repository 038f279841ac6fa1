/*
 * Binds a ConstraintLayout-rooted layout that holds a Lottie animation view. getRoot returns the
 * ConstraintLayout, and animationView gives callers the view that plays the animation.
 */
package app.view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public LottieOverlayBinding(ConstraintLayout rootView, LottieAnimationView animationView) {
    this.rootView=rootView;
    this.animationView=animationView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
