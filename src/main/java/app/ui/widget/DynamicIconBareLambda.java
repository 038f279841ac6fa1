/*
 * Holds the arguments of one TitleWithIcons call and replays it when invoked with a Composer,
 * returning Unit.INSTANCE. The second invoke argument is only checked to be a non-null Integer;
 * its value is ignored. Two ints travel with the call: changed, which is turned into a fresh
 * changed word, and defaultFlags, which passes through untouched.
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

public final class DynamicIconBareLambda implements Function2 {
    public final Modifier modifier;
    public final long background;
    /**
     * These are the caller's changed bits. invoke ORs in 1 before updateChangedFlags, so a stored
     * 4 is passed on as the result for 5.
     */
    public final int changed;
    /**
     * Handed to TitleWithIcons as its last argument with no adjustment.
     */
    public final int defaultFlags;
    public final AnnotatedString startContent;
    public final float endPadding;
    public final TextStyle colors;
    public final DynamicIcon trailingIcon;
    public final DynamicIcon leadingIcon;
    public final float startPadding;
    public final int shapeIndex;
    public final Function2 content;

    /**
     * Parameter order differs from field order; content comes just before the two int words,
     * matching the TitleWithIcons argument list.
     */
    public DynamicIconBareLambda(Modifier modifier, AnnotatedString startContent, TextStyle colors, long background, int shapeIndex, DynamicIcon leadingIcon, DynamicIcon trailingIcon, float startPadding, float endPadding, Function2 content, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.startContent = startContent;
        this.colors = colors;
        this.background = background;
        this.shapeIndex = shapeIndex;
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
        Function2 content = this.content;
        int defaultFlags = this.defaultFlags;
        TextWidgetKt.TitleWithIcons(this.modifier, this.startContent, this.colors, this.background, this.shapeIndex, this.leadingIcon, this.trailingIcon, this.startPadding, this.endPadding, content, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
