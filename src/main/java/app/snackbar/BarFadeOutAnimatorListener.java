package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Animator listener that, when the bar's animation starts, fades the content layout's first child
 * from opaque to transparent, and fades the second child the same way only if it is visible. Both
 * fades last the bar's b value with no delay and use the layout's shared interpolator. When the
 * animation ends it calls c() on the bar.
 */
public final class BarFadeOutAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    /**
     * The int argument is not stored or read.
     */
    public BarFadeOutAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int ignoredUnused) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = bar;
        SnackbarContentLayout snackbarContentLayout = baseTransientBottomBar.j;
        // Alpha is reset to 1 first, so the fade always starts fully opaque even if an earlier
        // animation left it partly faded.
        snackbarContentLayout.a.setAlpha(1.0f);

        long duration = baseTransientBottomBar.b;
        long startDelay = 0;
        snackbarContentLayout.a.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setInterpolator(snackbarContentLayout.c)
                .setStartDelay(startDelay)
                .start();

        // A visibility of 0 is View.VISIBLE; a hidden second child is left untouched.
        if (snackbarContentLayout.b.getVisibility() == 0) {
            snackbarContentLayout.b.setAlpha(1.0f);
            snackbarContentLayout.b.animate()
                    .alpha(0.0f)
                    .setDuration(duration)
                    .setInterpolator(snackbarContentLayout.c)
                    .setStartDelay(startDelay)
                    .start();
        }
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.c();
    }
}
