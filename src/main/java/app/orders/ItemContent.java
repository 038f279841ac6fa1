/*
 * Holds every argument of OrderCardKt.Layout and replays them when the card must be recomposed.
 * The object is immutable, so each replay draws from identical inputs.
 */
package app.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.theme.Color2;

import coil.compose.AsyncImagePainter;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Calls Layout again with the captured arguments. This is the restart block, so a
 * recomposition redraws the card with the same inputs.
 */
public final class ItemContent implements Function2 {

    public final int $earlyFlags;
    public final Painter $subtitle;
    public final Function2 $footer;
    public final Function2 $header;
    public final int $flags;
    public final Painter $titleStyle;
    public final AnnotatedString $badge;
    /**
     * Several field names do not describe their types. $titleStyle, $subtitle and $caption hold
     * painters, and several icon fields hold text, so the constructor order is the reliable guide.
     */
    public final AnnotatedString $trailingIcon;
    public final AnnotatedString $title;
    public final float $titlePadding;
    public final Painter $caption;
    public final Modifier $modifier;
    public final float $subtitlePadding;
    public final AnnotatedString $actionIcon;
    public final Function0 $onClick;
    public final Color2 $colors;
    public final float $captionPadding;
    public final AnnotatedString $leadingIcon;
    /**
     * The argument order must match Layout's parameters. Each value is stored as given
     * and never reassigned.
     */
    public ItemContent(Modifier modifier, AnnotatedString annotatedText, Painter painter, float f, Painter painter2, float f2, Painter painter3, float f3, AnnotatedString annotatedText2, AnnotatedString annotatedText3, AnnotatedString annotatedText4, Color2 color2, AnnotatedString annotatedText5, Function0 function0, Function2 header, Function2 footer, int i, int i2) {
        this.$modifier = modifier;
        this.$title = annotatedText;
        this.$titleStyle = painter;
        this.$titlePadding = f;
        this.$subtitle = painter2;
        this.$subtitlePadding = f2;
        this.$caption = painter3;
        this.$captionPadding = f3;
        this.$leadingIcon = annotatedText2;
        this.$trailingIcon = annotatedText3;
        this.$actionIcon = annotatedText4;
        this.$colors = color2;
        this.$badge = annotatedText5;
        this.$onClick = function0;
        this.$header = header;
        this.$footer = footer;
        this.$flags = i;
        this.$earlyFlags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The incoming flags argument is never read, and the skip check used by the other content
        // classes is not applied here. Each invoke runs Layout.
        Composer composer = (Composer) object;
        int i = 1;
        // Only the first flag word gets its lowest bit set before updateChangedFlags. For example,
        // $flags 6 becomes 7. $earlyFlags is passed on without that bit.
        final int i3 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | i);
        final int i5 = RecomposeScopeImplKt.updateChangedFlags(this.$earlyFlags);
        // The three Painter fields are cast to AsyncImagePainter. Storing any other Painter type
        // here makes this call throw ClassCastException.
        OrderCardKt.Layout(this.$modifier, this.$title, (AsyncImagePainter) this.$titleStyle, this.$titlePadding, (AsyncImagePainter) this.$subtitle, this.$subtitlePadding, (AsyncImagePainter) this.$caption, this.$captionPadding, this.$leadingIcon, this.$trailingIcon, this.$actionIcon, this.$colors, this.$badge, this.$onClick, this.$header, this.$footer, composer, i3, i5, 0);
        return Unit.INSTANCE;
    }
}
