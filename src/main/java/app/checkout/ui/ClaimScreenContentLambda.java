/*
 * Draws the claim issues screen from the current state of an OrderClaimsModalViewModel. On each
 * pass it reads the header, title, issues and loading flag, builds or reuses two remembered
 * callbacks, and hands all of them to ClaimIssuesContent.claimIssuesScreen. The retry action is
 * wrapped in a DispatchingActionWrapper of variant 0, which simply runs it, while issue clicks go
 * through a ClickHandler built on the view model.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;
import app.dynamictext.DynamicStringKtKt;
import app.ui.theme.DesignTokensKt;

import it.rallenex.rallenex.data.model.claim.ClaimHeader;
import it.rallenex.rallenex.data.model.claim.ClaimIssue;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimScreenContentLambda implements Function2 {
    public final OrderClaimsModalViewModel $state;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onRetry;

    public ClaimScreenContentLambda(OrderClaimsModalViewModel orderClaimsModalViewModel, kotlin.jvm.functions.Function0<kotlin.Unit> onRetry) {
        this.$state = orderClaimsModalViewModel;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the two low bits of the flags decide skipping: a value of 2 (binary 10) with a
        // skipping composer leaves the group as it was, while 3 or 0 still runs the body, as does
        // 2 when the composer is not skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OrderClaimsModalViewModel orderClaimsModalViewModel = this.$state;
            ClaimHeader claimHeader = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).header;
            // The header title becomes an annotated string in the default text colour only when
            // both the header and its title exist; otherwise null is passed, and the thumbnail URL
            // likewise falls back to null when there is no header.
            androidx.compose.ui.text.AnnotatedString annotatedText = claimHeader != null && claimHeader.title != null ? DynamicStringKtKt.buildAnnotatedStringOf(claimHeader.title, DesignTokensKt.getDefaultTextColor()) : null;
            String str = claimHeader != null ? claimHeader.urlThumbnail : null;
            androidx.compose.ui.text.AnnotatedString annotatedText2 = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).title;
            List<ClaimIssue> list = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).issues;
            boolean loading = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).loading;
            // Each replace group holds one remembered slot that rememberedValue reads in order, so
            // the two groups must keep their distinct keys and their sequence for the callbacks to
            // be found again on the next pass.
            composer.startReplaceGroup(-280078172);
            kotlin.jvm.functions.Function0<kotlin.Unit> onRetry = this.$onRetry;
            boolean retryChanged = composer.changedInstance(onRetry);
            Object retryAction = composer.rememberedValue();
            Composer$a_2$a empty = Composer.Companion.getEmpty();
            // The wrapper is rebuilt only when a different onRetry instance arrives or the slot is
            // still empty, so an unchanged retry keeps the same object across passes.
            if (retryChanged || retryAction == empty) {
                retryAction = new DispatchingActionWrapper(onRetry, 0);
                composer.updateRememberedValue(retryAction);
            }
            kotlin.jvm.functions.Function0 onSubmit = (kotlin.jvm.functions.Function0) retryAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-280076896);
            boolean stateChanged = composer.changed(orderClaimsModalViewModel);
            Object issueClick = composer.rememberedValue();
            // changed compares the view model with the one seen on the previous pass; the same
            // view model reuses the stored ClickHandler.
            if (stateChanged || issueClick == empty) {
                issueClick = new ClickHandler(orderClaimsModalViewModel, 0);
                composer.updateRememberedValue(issueClick);
            }
            Function1 onIssueClick = (Function1) issueClick;
            composer.endReplaceGroup();
            // The trailing zeros pass no change flags, and the loading flag fills the fifth
            // position.
            ClaimIssuesContent.claimIssuesScreen(annotatedText, str, annotatedText2, list, loading, onSubmit, onIssueClick, composer, 0, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
