/*
 * Recomposition lambda that draws one composable for target, picked by id: 0 an order feedback
 * screen, 1 the forgot password screen for a NavController, anything else a banner. The Composer
 * arrives as the first argument, and the change bits passed on come from the stored changedFlags,
 * not from the second argument.
 */
package app.orderfeedback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.banner.BannerKt;
import app.forgotpassword.ForgotPasswordScreenKt;

import it.rallenex.rallenex.data.model.Banner;
import it.rallenex.rallenex.data.model.OrderFeedback;

import kotlin.jvm.functions.Function2;

// Composable invocation lambda; the id selects which composable is rendered for the target
public final class ContentRenderer implements Function2 {
    public final int id;
    public final Object target;
    /**
     * Change bits captured when the lambda was made; each branch ORs in 1 and passes the result
     * through updateChangedFlags before calling its composable.
     */
    public final int changedFlags;

    /**
     * Parameter order differs from field order: flags first, then id, then target.
     */
    public ContentRenderer(int changedFlags, int id, Object target) {
        this.id = id;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __idx = this.id;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (__idx) {
            case 0: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags);
                OrderFeedbackScreens.OrderFeedbackScreen((OrderFeedback) this.target, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags);
                ForgotPasswordScreenKt.showForgotPasswordScreen((androidx.navigation.NavController) this.target, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags);
                BannerKt.Banner((Banner) this.target, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
