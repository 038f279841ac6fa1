package app.search;

import androidx.compose.runtime.Composer;

import app.compose.util.ComposerUtils;
import app.text.AnnotatedText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs AlertDialogs.showMessageDialog with the arguments captured from the
 * previous call.
 */
public final class InvokeTextFieldContent implements Function2 {
    public final AnnotatedText $cancelText;
    public final AnnotatedText $confirmText;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final AnnotatedText $text;
    public final AnnotatedText $title;
    public final int $changed;

    /**
     * Arguments arrive as cancelText, text, title, confirmText, onDismiss, onConfirm, flags.
     * showMessageDialog takes them back in that same order.
     */
    public InvokeTextFieldContent(AnnotatedText annotatedText, AnnotatedText annotatedText2, AnnotatedText annotatedText3, AnnotatedText annotatedText4, Function0 function0, Function0 function02, int i) {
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
        // Bit 0 is the force bit, so the re-run recomposes instead of skipping.
        $dirty = ComposerUtils.updateChangedFlags(this.$changed | 1);
        AlertDialogs.showMessageDialog(this.$cancelText, this.$text, this.$title, this.$confirmText, this.$onDismiss, this.$onConfirm, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
