/*
 * Restart body for AlertDialogs.showMessageDialog. It holds the dialog's four AnnotatedString
 * values, two Function0 callbacks and the original flag word, then repeats the call with the force
 * bit set.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeTextFieldContent implements Function2 {
    public final AnnotatedString $cancelText;
    public final AnnotatedString $confirmText;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final AnnotatedString $text;
    public final AnnotatedString $title;
    public final int $changed;

    /**
     * The four strings and two callbacks are passed on in the order they were received, so the
     * first AnnotatedString lands in showMessageDialog's first parameter whatever its field is
     * called.
     */
    public InvokeTextFieldContent(AnnotatedString annotatedText, AnnotatedString annotatedText2, AnnotatedString annotatedText3, AnnotatedString annotatedText4, Function0 function0, Function0 function02, int i) {
        this.$cancelText = annotatedText;
        this.$text = annotatedText2;
        this.$title = annotatedText3;
        this.$confirmText = annotatedText4;
        this.$onDismiss = function0;
        this.$onConfirm = function02;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object stableMarker) {
        Composer $composer = (Composer) composerObject;
        int $dirty;
        // Bit 0 marks the call as forced, and updateChangedFlags adjusts the word before it is
        // handed back.
        $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        AlertDialogs.showMessageDialog(this.$cancelText, this.$text, this.$title, this.$confirmText, this.$onDismiss, this.$onConfirm, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
