package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.d_2;

/**
 * Listener shared by two targets and chosen by kind. For kind 0 the target is a bottom bar: on
 * start its content children fade in, and on end d() is called on it. For any other kind the
 * target is a d_2: its start does nothing beyond the adapter default, and on end it calls h(false)
 * on the target's b. The caller must pass a target that matches kind, or the casts throw
 * ClassCastException.
 */
public final class BarHideAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public BarHideAnimatorListener(Object bottomBarAnimationHelperForQuickEntry,
                                   int kind) {
        this.kind = kind;
        this.target = bottomBarAnimationHelperForQuickEntry;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Any kind other than 0 falls to the d_2 branch, so the target's type has to agree with
        // the kind.
        switch (kind) {
            case 0:
                BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) target;
                baseTransientBottomBar.d();
                break;
            default:
                d_2 textInputLayout = (d_2) target;
                textInputLayout.b.h(false);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) target;
                SnackbarContentLayout snackbarContentLayout = baseTransientBottomBar.j;
                // The fade is delayed so that it finishes exactly when the total duration runs
                // out: with a total of 250 and a fade of 180, the delay is 70 and the children
                // reach full opacity at 250.
                int totalDuration = baseTransientBottomBar.c;
                int fadeDuration = baseTransientBottomBar.a;
                // Starting from alpha 0 makes the children invisible until the delayed fade
                // begins.
                snackbarContentLayout.a.setAlpha(0.0f);
                long duration = fadeDuration;
                long startDelay = totalDuration - fadeDuration;
                snackbarContentLayout.a.animate()
                        .alpha(1.0f)
                        .setDuration(duration)
                        .setInterpolator(snackbarContentLayout.c)
                        .setStartDelay(startDelay)
                        .start();
                // The second child is only animated while it is visible, where 0 is View.VISIBLE.
                if (snackbarContentLayout.b.getVisibility() == 0) {
                    snackbarContentLayout.b.setAlpha(0.0f);
                    snackbarContentLayout.b.animate()
                            .alpha(1.0f)
                            .setDuration(duration)
                            .setInterpolator(snackbarContentLayout.c)
                            .setStartDelay(startDelay)
                            .start();
                }
                break;
            default:
                // AnimatorListenerAdapter's methods are empty, so this does nothing.
                super.onAnimationStart(animator);
                break;
        }
    }

}
