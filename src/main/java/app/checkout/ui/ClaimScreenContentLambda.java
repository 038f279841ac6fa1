package app.checkout.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;

import it.rallenex.rallenex.data.model.claim.ClaimHeader;
import it.rallenex.rallenex.data.model.claim.ClaimIssue;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimScreenContentLambda implements Function2 {
    public final OrderClaimsModalViewModel $state;
    public final Se.a_2<Fe.G_2> $onRetry;

    public ClaimScreenContentLambda(OrderClaimsModalViewModel orderClaimsModalViewModel, Se.a_2<Fe.G_2> onRetry) {
        this.$state = orderClaimsModalViewModel;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // If the low two bits equal 2 (for example 6 & 3 = 2) and composer.t() holds, it takes the
        // x() branch and reads no state.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.t()) {
            composer.x();
        } else {
            OrderClaimsModalViewModel orderClaimsModalViewModel = this.$state;
            // Each field comes from its own getState() call, so every value reflects the state
            // current at that read.
            T0.b_2 annotatedText = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).title;
            ClaimHeader claimHeader = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).header;
            String str = claimHeader != null ? claimHeader.urlThumbnail : null;
            T0.b_2 annotatedText2 = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).title;
            List<ClaimIssue> list = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).issues;
            boolean loading = ((OrderClaimsModalUIState) orderClaimsModalViewModel.getState()).loading;
            composer.L(-280078172);
            Se.a_2<Fe.G_2> onRetry = this.$onRetry;
            boolean retryChanged = composer.K(onRetry);
            Object retryAction = composer.f();
            Composer$a_2$a empty = Composer.a_2.a;
            // The wrapper from f() is reused unless K reports that onRetry changed or the slot
            // holds the empty sentinel. A new instance is then stored with D.
            if (retryChanged || retryAction == empty) {
                retryAction = new DispatchingActionWrapper(onRetry, 0);
                composer.D(retryAction);
            }
            Se.a_2 onSubmit = (Se.a_2) retryAction;
            composer.C();
            composer.L(-280076896);
            boolean stateChanged = composer.l(orderClaimsModalViewModel);
            Object issueClick = composer.f();
            // The issue handler is cached the same way, keyed on the view model through l instead
            // of K.
            if (stateChanged || issueClick == empty) {
                issueClick = new ClickHandler(orderClaimsModalViewModel, 0);
                composer.D(issueClick);
            }
            Function1 onIssueClick = (Function1) issueClick;
            composer.C();
            ClaimIssuesContent.claimIssuesScreen(annotatedText, str, annotatedText2, list, loading, onSubmit, onIssueClick, composer, 0, 0);
        }
        return Fe.G_2.a;
    }
}
