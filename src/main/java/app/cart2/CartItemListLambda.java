/*
 * Stores the arguments for CartItemComposablesKt.drawSearchItem so that Compose can invoke this
 * object again and draw a search result row. The object holds a Modifier, four AnnotatedString
 * texts with a plain label between them, a list, a call to action, a click callback, a nested
 * composable and one changed word. The callee has ten parameters, so a single flag word covers
 * them, and no defaults word is stored.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CallToAction;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CartItemListLambda implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.text.AnnotatedString title;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final String label;
    public final androidx.compose.ui.text.AnnotatedString price;
    public final androidx.compose.ui.text.AnnotatedString oldPrice;
    public final List items;
    public final CallToAction callToAction;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Function2 content;
    /**
     * The only flag word. Each invoke rebuilds it with bit 0 set to force the row to be drawn
     * again.
     */
    public final int changedBits;

    /**
     * label is a plain String placed between the androidx.compose.ui.text.AnnotatedString subtitle and price arguments.
     */
    public CartItemListLambda(Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, androidx.compose.ui.text.AnnotatedString annotatedText2, String str, androidx.compose.ui.text.AnnotatedString annotatedText3, androidx.compose.ui.text.AnnotatedString annotatedText4, List list, CallToAction callToAction, kotlin.jvm.functions.Function0 function0, Function2 function2, int i) {
        this.modifier = modifier;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.label = str;
        this.price = annotatedText3;
        this.oldPrice = annotatedText4;
        this.items = list;
        this.callToAction = callToAction;
        this.onClick = function0;
        this.content = function2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // Throws NullPointerException for a null int argument. Its value is otherwise ignored.
        num.getClass();
        // For example, a stored changedBits of 0 becomes 1 before updateChangedFlags, so the force
        // bit is always present.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        CallToAction callToAction = this.callToAction;
        kotlin.jvm.functions.Function0 function0 = this.onClick;
        Function2 function2 = this.content;
        CartItemComposablesKt.drawSearchItem(this.modifier, this.title, this.subtitle, this.label, this.price, this.oldPrice, this.items, callToAction, function0, function2, composer2, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
