/*
 * Captures the ten arguments of a TextBlock call, plus its changed flags, so the composition can
 * call it again. The generic invoke unboxes the second argument and hands off to the typed invoke.
 * That method forwards the captured values to TextBlock in the order the constructor received
 * them.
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

public final class TextBlockLambda implements Function2 {
    public final String $title;
    public final long $color;
    public final AnnotatedString $annotatedText;
    public final boolean $bold;
    public final Text $text;
    public final List $texts;
    public final AnnotatedString $secondaryText;
    public final List $items;
    public final Function0 $item;
    public final Function1 $onClick;
    /**
     * The field shares its name with the typed invoke's parameter, so inside that method only
     * this.$changed refers to the captured flags.
     */
    public final int $changed;

    public TextBlockLambda(String title, long color, AnnotatedString annotatedText, boolean bold, Text text, List texts, AnnotatedString secondaryText, List items, Function0 function0, Function1 onClick, int changed) {
        this.$title = title;
        this.$color = color;
        this.$annotatedText = annotatedText;
        this.$bold = bold;
        this.$text = text;
        this.$texts = texts;
        this.$secondaryText = secondaryText;
        this.$items = items;
        this.$item = function0;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Uses the captured flags with bit 0 set, so 8 becomes 9; dropping the this. qualifier
        // would switch to the value passed by the caller.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ManualProductScreenKt.TextBlock(this.$title, this.$color, this.$annotatedText, this.$bold, this.$text, this.$texts, this.$secondaryText, this.$items, this.$item, this.$onClick, $composer, changedFlags);
    }
}
