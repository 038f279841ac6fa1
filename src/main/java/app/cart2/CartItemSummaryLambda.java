/*
 * Stores the arguments for CartItemComposablesKt.drawReplacementItem so that Compose can invoke
 * this object again and draw a replacement row. The object holds a Modifier, three AnnotatedString
 * texts, a plain label, a list, a click callback and two flag words. invoke rebuilds only the
 * changed word and forwards the defaults word as it is.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CartItemSummaryLambda implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.text.AnnotatedString title;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final String label;
    public final List items;
    public final androidx.compose.ui.text.AnnotatedString footer;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;
    public final int defaultBits;

    public CartItemSummaryLambda(Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, androidx.compose.ui.text.AnnotatedString annotatedText2, String str, List list, androidx.compose.ui.text.AnnotatedString annotatedText3, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.label = str;
        this.items = list;
        this.footer = annotatedText3;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        num.getClass();
        // The force bit is set on the changed word, so the callee always runs its body.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        // The defaults word reaches the callee without change.
        int defaults = this.defaultBits;
        // title, subtitle and footer share the same type, so their positions must match the
        // constructor's order.
        CartItemComposablesKt.drawReplacementItem(this.modifier, this.title, this.subtitle, this.label, this.items, this.footer, function0, composer2, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
