/*
 * Binds the splash layout: bind finds two Lottie animation views and two buttons by id in a fixed
 * order and returns one holder with them and the root. inflate builds R.layout.fragment_splash
 * first and then calls bind. No animation is started and no button action is set here; the holder
 * only gives typed access to the found views.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_splash: the splash screen.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * loadingAnimation and splashAnimation share the type LottieAnimationView, so only their ids
   * tell them apart; swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * The same holds for primaryButton and secondaryButton, which also share one type.
   */
  @NonNull
  public final EverliButton primaryButton;

  @NonNull
  public final EverliButton secondaryButton;

  @NonNull
  public final LottieAnimationView splashAnimation;

  public FragmentSplashBinding(@NonNull View rootView, @NonNull LottieAnimationView loadingAnimation, @NonNull EverliButton primaryButton, @NonNull EverliButton secondaryButton, @NonNull LottieAnimationView splashAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.splashAnimation = splashAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so the code after the labeled block can report whichever
    // child was missing; an absent secondary_button, for example, gives a message ending in
    // "id/secondary_button".
    int id;
    missingId: {
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.primary_button;
      EverliButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      EverliButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.splash_animation;
      LottieAnimationView splashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimation == null) {
        break missingId;
      }

      return new FragmentSplashBinding(rootView, loadingAnimation, primaryButton, secondaryButton, splashAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
