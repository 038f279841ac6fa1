/*
 * Captures the eight arguments of a TextRow call, plus its changed flags, and replays the call
 * when the composition invokes it. The generic invoke unboxes its second argument and delegates to
 * the typed invoke, which forwards the fields to TextRow.
 */
package app.product.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.AnnotatedString;

import it.rallenex.rallenex.data.model.Text;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextRowLambda implements Function2 {
    public final String $title;
    public final long $color;
    public final AnnotatedString $annotatedText;
    public final boolean $bold;
    public final Text $text;
    public final List $texts;
    public final Function0 $action;
    public final Function1 $onClick;
    public final int $changed;

    /**
     * Argument order matters: the parameter named function0 is stored as $action and the one named
     * action as $onClick, and both are forwarded to TextRow in that field order.
     */
    public TextRowLambda(String title, long color, AnnotatedString annotatedText, boolean bold, Text text, List texts, Function0 function0, Function1 action, int changed) {
        this.$title = title;
        this.$color = color;
        this.$annotatedText = annotatedText;
        this.$bold = bold;
        this.$text = text;
        this.$texts = texts;
        this.$action = function0;
        this.$onClick = action;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // this.$changed is the captured value, and the parameter of the same name is not read; bit
        // 0 is set before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ManualProductScreenKt.TextRow(this.$title, this.$color, this.$annotatedText, this.$bold, this.$text, this.$texts, this.$action, this.$onClick, $composer, changedFlags);
    }
}
