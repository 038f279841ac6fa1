/*
 * Captures every argument of ClaimIssuesContent.claimIssuesScreen together with two sets of change
 * flags, so that invoke can repeat that call with the Composer it receives. The stored values are
 * set once at construction and not altered afterwards.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimScreenLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $enabled;
    public final CharSequence $issuePrompt;
    public final List $issues;
    public final kotlin.jvm.functions.Function0 $onSubmit;
    public final CharSequence $subtitle;
    public final String $thumbnailUrl;
    public final CharSequence $title;
    public final Function1 $onIssueClick;

    /**
     * Arguments arrive in the same order claimIssuesScreen takes them, followed by the two flag
     * sets.
     */
    public ClaimScreenLambda(CharSequence charSequence, String str, CharSequence charSequence2, List list, boolean z, kotlin.jvm.functions.Function0 onSubmit, Function1 function1, int i, int i2) {
        this.$title = charSequence;
        this.$thumbnailUrl = str;
        this.$issuePrompt = charSequence2;
        this.$subtitle = charSequence2;
        this.$issues = list;
        this.$enabled = z;
        this.$onSubmit = onSubmit;
        this.$onIssueClick = function1;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag set gets its lowest bit set and goes through updateChangedFlags;
        // $$changed1 is passed on untouched, and the result is always Unit.
        ClaimIssuesContent.claimIssuesScreen(this.$title, this.$thumbnailUrl, this.$issuePrompt, this.$issues, this.$enabled, this.$onSubmit, this.$onIssueClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
