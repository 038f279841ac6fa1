package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.d_2;

/**
 * Listener with two modes set by the constructor used. Given a d_2, on start it calls h(true) on
 * the target's b. Given a bottom bar, on end it calls c() on it. In either mode the other callback
 * does nothing beyond the empty adapter default.
 */
public final class BarShowAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public BarShowAnimatorListener(d_2 textInputLayout) {
        this.kind = 1;
        this.target = textInputLayout;
    }

    /**
     * The int argument is ignored; this overload exists only to select kind 0.
     */
    public BarShowAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int unused) {
        this.kind = 0;
        this.target = baseTransientBottomBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                d_2 textInputLayout = (d_2) target;
                textInputLayout.b.h(true);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) target;
                baseTransientBottomBar.c();
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

}
