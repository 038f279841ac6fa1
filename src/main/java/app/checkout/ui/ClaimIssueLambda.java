/*
 * Holds the arguments of one claim issue item so that invoke can call
 * ClaimIssuesContent.claimIssueItem again with the same issue, click callback and change flags,
 * returning Unit each time.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.claim.ClaimIssue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimIssueLambda implements Function2 {
    public final int $$changed;
    public final ClaimIssue $issue;
    public final Function1 $onIssueClick;

    public ClaimIssueLambda(ClaimIssue claimIssue, Function1 function1, int i) {
        this.$issue = claimIssue;
        this.$onIssueClick = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit is set on the stored flags before updateChangedFlags adjusts them, and
        // the Composer received by invoke is passed through unchanged.
        ClaimIssuesContent.claimIssueItem(this.$issue, this.$onIssueClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
