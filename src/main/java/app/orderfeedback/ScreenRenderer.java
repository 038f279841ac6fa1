/*
 * Recomposition lambda that calls OrderFeedbackScreens.FeedbackContent again with the two texts
 * and three actions captured when it was built. Its Composer is the first argument, and the change
 * bits come from changedFlags rather than from the second argument.
 */
package app.orderfeedback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Composable invocation lambda
public final class ScreenRenderer implements Function2 {
    public final androidx.compose.ui.text.AnnotatedString firstText;
    public final androidx.compose.ui.text.AnnotatedString secondText;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    /**
     * On invoke bit 1 is ORed in before updateChangedFlags; for example, a stored 6 becomes 7
     * before that call.
     */
    public final int changedFlags;

    public ScreenRenderer(androidx.compose.ui.text.AnnotatedString firstText, androidx.compose.ui.text.AnnotatedString secondText, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int changedFlags) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object x0, Object x1) {
        Composer composer = (Composer) x0;
        ((Integer) x1).intValue();
        int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments keep constructor order, so swapping firstAction and secondAction when building
        // this lambda swaps them in FeedbackContent too.
        OrderFeedbackScreens.FeedbackContent(this.firstText, this.secondText, this.firstAction, this.secondAction, this.thirdAction, composer, v);
        return Unit.INSTANCE;
    }
}
