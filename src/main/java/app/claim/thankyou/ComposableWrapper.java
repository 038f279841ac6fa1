package app.claim.thankyou;

import app.text.AnnotatedText;

import app.actions.Action;

import app.core.UnitValue;

import app.compose.ComposerUtils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs ClaimScaffold with the values captured when this wrapper was built.
 */
public final class ComposableWrapper implements Function2 {
    public final Action $callbackButtonAction;
    public final int $$changed;
    public final AnnotatedText $claimButtonText;
    public final AnnotatedText $descriptionText;
    public final AnnotatedText $showState;
    public final AnnotatedText $title;

    /**
     * The argument order must match the ClaimScaffold parameters: title, description, showState,
     * claim button text, action, then changed flags.
     */
    public ComposableWrapper(AnnotatedText annotatedText, AnnotatedText annotatedText2, AnnotatedText annotatedText3, AnnotatedText annotatedText4, Action action, int i) {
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
        // Bit 0 is set on the stored flags before updateChangedFlags.
        ClaimScreenKt.ClaimScaffold(this.$title, this.$descriptionText, this.$showState, this.$claimButtonText, this.$callbackButtonAction, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
