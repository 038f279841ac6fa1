/*
 * Binds one ClaimIssue to a one-argument callback so the pair can be handed on as a no-argument
 * action; each invoke passes the same stored issue to $onClick and returns Unit.
 */
package app.checkout.ui;

import it.rallenex.rallenex.data.model.claim.ClaimIssue;

import kotlin.jvm.functions.Function1;

public final class ClaimIssueSelectAction implements kotlin.jvm.functions.Function0 {
    public final Function1 $onClick;
    public final ClaimIssue $issue;

    public ClaimIssueSelectAction(Function1 function1, ClaimIssue claimIssue) {
        this.$onClick = function1;
        this.$issue = claimIssue;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$issue);
        return kotlin.Unit.INSTANCE;
    }
}
