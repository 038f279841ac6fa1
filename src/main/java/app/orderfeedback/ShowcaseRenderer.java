/*
 * Recomposition lambda with two uses picked by id: 0 draws feedback popup content for a
 * FeedbackPopup with a zero-argument handler, and any other id draws a showcase widget with a
 * one-argument handler. The Composer arrives as the first argument, and changedFlags, ORed with 1
 * and passed through updateChangedFlags, supplies the change bits.
 */
package app.orderfeedback;

import kotlin.Unit;

import kotlin.Function;

import androidx.compose.runtime.Composer;

import image.gallery.ui.ShowcaseWidgetKt;

import it.rallenex.rallenex.data.model.Showcase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable invocation lambda: feedback popup content or showcase carousel
public final class ShowcaseRenderer implements Function2 {
    public final int id;
    /**
     * Either a FeedbackPopup or a Showcase, cast inside the branch; a target that does not match
     * its id fails with ClassCastException.
     */
    public final Object target;
    /**
     * Declared as f_2 but cast per branch: kotlin.jvm.functions.Function0 for the popup, Function1 for the showcase. It
     * must implement the one its id needs.
     */
    public final Function handler;
    public final int changedFlags;

    /**
     * Takes target and handler first and id last, unlike the field order.
     */
    public ShowcaseRenderer(Object target, Function handler, int changedFlags, int id) {
        this.id = id;
        this.target = target;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __idx = this.id;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (__idx) {
            case 0: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags);
                OrderFeedbackScreens.FeedbackPopupContent(((FeedbackPopup) this.target), ((kotlin.jvm.functions.Function0) this.handler), composer, n);
                return Unit.INSTANCE;
            }
            default: {
                int n1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags);
                ShowcaseWidgetKt.ShowcaseWidget(((Showcase) this.target), ((Function1) this.handler), composer, n1);
                return Unit.INSTANCE;
            }
        }
    }
}
