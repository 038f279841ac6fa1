/*
 * Stores the arguments for CartItemComposablesKt.drawCartItemContent so that Compose can invoke
 * this object again and draw the same cart item content. The object holds a Modifier, eight
 * AnnotatedString texts, a plain label, tags, an icon, a selection flag, a call to action, a
 * button, callbacks, a nested composable and two int flag words. invoke does no layout of its own.
 * It casts the Composer, null-checks the second argument, rebuilds both flag words and passes
 * every field to the callee in the same order the constructor takes them. Because every argument
 * is matched by position, the field order must match the callee's parameter list exactly.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.CallToAction;
import it.rallenex.rallenex.data.model.DynamicIcon;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CartItemActionLambda implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.text.AnnotatedString title;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final androidx.compose.ui.text.AnnotatedString price;
    public final androidx.compose.ui.text.AnnotatedString oldPrice;
    public final androidx.compose.ui.text.AnnotatedString unitPrice;
    public final String label;
    public final List tags;
    public final androidx.compose.ui.text.AnnotatedString footer;
    public final DynamicIcon icon;
    public final Boolean selected;
    public final CallToAction callToAction;
    public final Function1 onChange;
    public final androidx.compose.ui.text.AnnotatedString trailing;
    public final Button button;
    public final androidx.compose.ui.text.AnnotatedString extra;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final Function2 content;
    /**
     * Rebuilt with the force bit set on each invoke. It covers the first block of the callee's
     * parameters.
     */
    public final int changedBits;
    /**
     * Despite its name, this is used as a second changed word. With nineteen parameters, the
     * callee takes two flag words after the composer.
     */
    public final int defaultBits;

    /**
     * The eight androidx.compose.ui.text.AnnotatedString arguments fill title, subtitle, price, oldPrice, unitPrice, footer,
     * trailing and extra in order. label is the only plain String.
     */
    public CartItemActionLambda(Modifier modifier, androidx.compose.ui.text.AnnotatedString annotatedText, androidx.compose.ui.text.AnnotatedString annotatedText2, androidx.compose.ui.text.AnnotatedString annotatedText3, androidx.compose.ui.text.AnnotatedString annotatedText4, androidx.compose.ui.text.AnnotatedString annotatedText5, String str, List list, androidx.compose.ui.text.AnnotatedString annotatedText6, DynamicIcon dynamicIcon, Boolean bool, CallToAction callToAction, Function1 function1, androidx.compose.ui.text.AnnotatedString annotatedText7, Button button, androidx.compose.ui.text.AnnotatedString annotatedText8, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Function2 function2, int i, int i2) {
        this.modifier = modifier;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.price = annotatedText3;
        this.oldPrice = annotatedText4;
        this.unitPrice = annotatedText5;
        this.label = str;
        this.tags = list;
        this.footer = annotatedText6;
        this.icon = dynamicIcon;
        this.selected = bool;
        this.callToAction = callToAction;
        this.onChange = function1;
        this.trailing = annotatedText7;
        this.button = button;
        this.extra = annotatedText8;
        this.onClick = function0;
        this.onLongClick = function02;
        this.content = function2;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // Throws NullPointerException when the int argument is null. Its value is not otherwise
        // read.
        num.getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // This word goes through updateChangedFlags without bit 0 set, so only the first word
        // carries the force flag.
        int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultBits);
        kotlin.jvm.functions.Function0 function0 = this.onLongClick;
        Function2 function2 = this.content;
        // The locals onLongClick and content are plain aliases. Argument order is positional, so
        // swapping any two AnnotatedString fields compiles without error but draws text in the
        // wrong slot.
        CartItemComposablesKt.drawCartItemContent(this.modifier, this.title, this.subtitle, this.price, this.oldPrice, this.unitPrice, this.label, this.tags, this.footer, this.icon, this.selected, this.callToAction, this.onChange, this.trailing, this.button, this.extra, this.onClick, function0, function2, composer2, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
