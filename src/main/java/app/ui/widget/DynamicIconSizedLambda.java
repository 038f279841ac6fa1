/*
 * Replays a MessageBlock call from captured arguments. Like DynamicIconLambda it has both start
 * and end text plus a content color, but it carries start and end padding instead of shape and
 * elevation. invoke uses only its Composer argument, checks that the second is a non-null Integer,
 * and always returns Unit.INSTANCE. Both int fields end up as changed words, and no raw mask is
 * passed.
 */
package app.ui.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconSizedLambda implements Function2 {
    public final Modifier modifier;
    public final long background;
    /**
     * First changed word; bit 0 is ORed in before updateChangedFlags, so, for example, 0 becomes
     * 1.
     */
    public final int changed;
    public final AnnotatedString endContent;
    /**
     * Despite its name, this is used as the second changed word and goes through
     * updateChangedFlags without the extra bit; it is not passed as a defaults mask here.
     */
    public final int defaultFlags;
    public final AnnotatedString startContent;
    public final float endPadding;
    public final TextStyle colors;
    public final DynamicIcon trailingIcon;
    public final DynamicIcon leadingIcon;
    public final float startPadding;
    public final long contentColor;
    public final int shapeIndex;
    public final Function2 content;

    public DynamicIconSizedLambda(Modifier modifier, AnnotatedString startContent, AnnotatedString endContent, TextStyle colors, long background, int shapeIndex, long contentColor, DynamicIcon leadingIcon, DynamicIcon trailingIcon, float startPadding, float endPadding, Function2 content, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.startContent = startContent;
        this.endContent = endContent;
        this.colors = colors;
        this.background = background;
        this.shapeIndex = shapeIndex;
        this.contentColor = contentColor;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        float endPadding = this.endPadding;
        Function2 content = this.content;
        // The two changed words close the argument list after the composer, and MessageBlock
        // receives no further int.
        TextWidgetKt.MessageBlock(this.modifier, this.startContent, this.endContent, this.colors, this.background, this.shapeIndex, this.contentColor, this.leadingIcon, this.trailingIcon, this.startPadding, endPadding, content, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
