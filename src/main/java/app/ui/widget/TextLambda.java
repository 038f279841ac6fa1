/*
 * Replays a TextWidget call for a Text model with paddings and a one-argument click callback. It
 * takes the Composer from its first argument and ignores the second argument's value after
 * checking that it is a non-null Integer.
 */
package app.ui.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Sent to TextWidget as the last argument exactly as stored.
     */
    public final int mask;
    /**
     * Changed bits for TextWidget; invoke sets bit 0 and passes on the result of
     * updateChangedFlags, so a stored 6 goes in as 7.
     */
    public final int flags;
    public final Text text;
    public final Function1 onClick;
    public final float startPadding;
    public final float endPadding;

    public TextLambda(Modifier modifier, Text text, float startPadding, float endPadding, Function1 onClick, int flags, int mask) {
        this.modifier = modifier;
        this.text = text;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.onClick = onClick;
        this.flags = flags;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function1 onClick = this.onClick;
        int mask = this.mask;
        TextWidgetKt.TextWidget(this.modifier, this.text, this.startPadding, this.endPadding, onClick, composer, changedFlags, mask);
        return Unit.INSTANCE;
    }
}
