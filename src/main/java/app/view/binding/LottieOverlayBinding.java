package app.view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import Q2.a_2;

/**
 * Binding for a layout whose ConstraintLayout root holds a single Lottie animation view.
 */
public final class LottieOverlayBinding implements a_2 {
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
