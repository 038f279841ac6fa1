/*
 * Replays a SurfaceMessage call with every argument captured at construction, including shape and
 * elevation, which the other DynamicIcon wrappers here do not carry. invoke casts its first
 * argument to Composer, requires the second to be a non-null Integer without reading it, and
 * returns Unit.INSTANCE. Of its three ints, changed and defaultFlags become changed words, and
 * flags is passed on raw.
 */
package app.ui.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconLambda implements Function2 {
    public final Modifier modifier;
    public final long background;
    public final Shape shape;
    /**
     * First changed word; only this one gets bit 0 set before updateChangedFlags.
     */
    public final int changed;
    public final AnnotatedString endContent;
    /**
     * Second changed word, run through updateChangedFlags as is, without the extra bit.
     */
    public final int defaultFlags;
    public final AnnotatedString startContent;
    public final TextStyle colors;
    public final DynamicIcon trailingIcon;
    public final DynamicIcon leadingIcon;
    public final long contentColor;
    public final float elevation;
    public final int shapeIndex;
    public final Function2 content;
    /**
     * Passed as SurfaceMessage's final argument unchanged.
     */
    public final int flags;

    public DynamicIconLambda(Modifier modifier, AnnotatedString startContent, AnnotatedString endContent, TextStyle colors, long background, int shapeIndex, long contentColor, Shape shape, float elevation, DynamicIcon leadingIcon, DynamicIcon trailingIcon, Function2 content, int changed, int defaultFlags, int flags) {
        this.modifier = modifier;
        this.startContent = startContent;
        this.endContent = endContent;
        this.colors = colors;
        this.background = background;
        this.shapeIndex = shapeIndex;
        this.contentColor = contentColor;
        this.shape = shape;
        this.elevation = elevation;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // For example, changed 2 goes through updateChangedFlags as 3, while defaultFlags 2 stays
        // 2, so only the first word carries the forcing bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Shape shape = this.shape;
        Function2 content = this.content;
        int flags = this.flags;
        TextWidgetKt.SurfaceMessage(this.modifier, this.startContent, this.endContent, this.colors, this.background, this.shapeIndex, this.contentColor, shape, this.elevation, this.leadingIcon, this.trailingIcon, content, composer, changedFlags, changedFlags1, flags);
        return Unit.INSTANCE;
    }
}
