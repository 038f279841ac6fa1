/*
 * Stores all twenty-five arguments of CartItemComposablesKt.drawCartItemByMode, including a
 * CartItemLocation, so that Compose can invoke this object again and draw the item for that
 * location. invoke casts the Composer, null-checks the int argument and rebuilds three flag words.
 * It then forwards every field in constructor order. Only the first flag word gets the force bit,
 * and the two words after it pass through updateChangedFlags as they are.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.CallToAction;
import it.rallenex.rallenex.data.model.CartItemBadge;
import it.rallenex.rallenex.data.model.DynamicIcon;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CartItemFullLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Holds the CartItemLocation given to the constructor as location and is passed as the
     * callee's second argument. Its name and its type differ.
     */
    public final CartItemLocation style;
    public final String title;
    public final androidx.compose.ui.text.AnnotatedString price;
    public final androidx.compose.ui.text.AnnotatedString oldPrice;
    public final androidx.compose.ui.text.AnnotatedString unitPrice;
    public final androidx.compose.ui.text.AnnotatedString label;
    public final androidx.compose.ui.text.AnnotatedString subLabel;
    public final androidx.compose.ui.text.AnnotatedString caption;
    public final androidx.compose.ui.text.AnnotatedString note;
    public final List tags;
    public final androidx.compose.ui.text.AnnotatedString footer;
    public final DynamicIcon icon;
    public final Boolean selected;
    public final androidx.compose.ui.text.AnnotatedString trailing;
    /**
     * A raw float passed through unchanged.
     */
    public final float elevation;
    public final Boolean enabled;
    public final CartItemBadge badge;
    public final CallToAction callToAction;
    public final Button button;
    public final androidx.compose.ui.text.AnnotatedString extra;
    public final Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final Function2 content;
    /**
     * The first changed word. Bit 0 is set when it is rebuilt so that the callee always runs.
     */
    public final int changedBits;
    /**
     * The second flag word. The callee takes three words after the composer because it has
     * twenty-five parameters.
     */
    public final int defaultsA;
    /**
     * The third flag word, rebuilt the same way as defaultsA.
     */
    public final int defaultsB;

    /**
     * Arguments map by position. The ten androidx.compose.ui.text.AnnotatedString texts fill price, oldPrice, unitPrice, label,
     * subLabel, caption, note, footer, trailing and extra in that order, so inserting one shifts
     * every later field.
     */
    public CartItemFullLambda(Modifier modifier, CartItemLocation location, String str, androidx.compose.ui.text.AnnotatedString annotatedText, androidx.compose.ui.text.AnnotatedString annotatedText2, androidx.compose.ui.text.AnnotatedString annotatedText3, androidx.compose.ui.text.AnnotatedString annotatedText4, androidx.compose.ui.text.AnnotatedString annotatedText5, androidx.compose.ui.text.AnnotatedString annotatedText6, androidx.compose.ui.text.AnnotatedString annotatedText7, List list, androidx.compose.ui.text.AnnotatedString annotatedText8, DynamicIcon dynamicIcon, Boolean bool, androidx.compose.ui.text.AnnotatedString annotatedText9, float f, Boolean bool2, CartItemBadge cartItemBadge, CallToAction callToAction, Button button, androidx.compose.ui.text.AnnotatedString annotatedText10, Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Function2 function2, int i, int i2, int i3) {
        this.modifier = modifier;
        this.style = location;
        this.title = str;
        this.price = annotatedText;
        this.oldPrice = annotatedText2;
        this.unitPrice = annotatedText3;
        this.label = annotatedText4;
        this.subLabel = annotatedText5;
        this.caption = annotatedText6;
        this.note = annotatedText7;
        this.tags = list;
        this.footer = annotatedText8;
        this.icon = dynamicIcon;
        this.selected = bool;
        this.trailing = annotatedText9;
        this.elevation = f;
        this.enabled = bool2;
        this.badge = cartItemBadge;
        this.callToAction = callToAction;
        this.button = button;
        this.extra = annotatedText10;
        this.onChange = function1;
        this.onClick = function0;
        this.onLongClick = function02;
        this.content = function2;
        this.changedBits = i;
        this.defaultsA = i2;
        this.defaultsB = i3;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        // Only a null check. A null second argument throws NullPointerException before any drawing
        // happens.
        num.getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Neither later word has bit 0 set. The force flag lives only in the first word.
        int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultsA);
        int iUpdateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultsB);
        kotlin.jvm.functions.Function0 function0 = this.onLongClick;
        Function2 function2 = this.content;
        // Ten AnnotatedString values sit among the arguments, so the compiler cannot catch a swap
        // between them. Each must stay in the same position as its field.
        CartItemComposablesKt.drawCartItemByMode(this.modifier, this.style, this.title, this.price, this.oldPrice, this.unitPrice, this.label, this.subLabel, this.caption, this.note, this.tags, this.footer, this.icon, this.selected, this.trailing, this.elevation, this.enabled, this.badge, this.callToAction, this.button, this.extra, this.onChange, this.onClick, function0, function2, composer2, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
