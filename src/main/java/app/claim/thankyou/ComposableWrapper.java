/*
 * Stores the four texts, the button action and the changed flags of one ClaimScaffold call so
 * Compose can repeat that call by invoking this object with a composer.
 */
package app.claim.thankyou;

import androidx.compose.ui.text.AnnotatedString;

import app.actions.Action;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final Action $callbackButtonAction;
    public final int $$changed;
    public final AnnotatedString $claimButtonText;
    public final AnnotatedString $descriptionText;
    /**
     * Passed as ClaimScaffold's third argument, between the description and the button text.
     */
    public final AnnotatedString $showState;
    public final AnnotatedString $title;

    public ComposableWrapper(AnnotatedString annotatedText, AnnotatedString annotatedText2, AnnotatedString annotatedText3, AnnotatedString annotatedText4, Action action, int i) {
        this.$title = annotatedText;
        this.$descriptionText = annotatedText2;
        this.$showState = annotatedText3;
        this.$claimButtonText = annotatedText4;
        this.$callbackButtonAction = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order must match ClaimScaffold's parameters. The incoming flags are ignored and
        // $$changed is sent with bit 0 set through updateChangedFlags.
        ClaimScreenKt.ClaimScaffold(this.$title, this.$descriptionText, this.$showState, this.$claimButtonText, this.$callbackButtonAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
