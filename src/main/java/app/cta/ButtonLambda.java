/*
 * Stores every argument of one CallToActionKt.ButtonWithIcon call, including the caller's change
 * mask, so that call can be repeated later with whatever Composer is supplied then. Invoke ignores
 * its second argument. It always re-runs ButtonWithIcon with the stored values, so the repeated
 * call matches the first one except for the adjusted mask.
 */
package app.cta;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.buttonui.IconSide;

import app.ui.style.ColorsKt;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import painter.Painter;

public final class ButtonLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final Painter $style;
    public final long $tint;
    public final Button $button;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final IconSide $content;
    public final TextStyle $textStyle;
    public final ColorsKt $contentPadding;
    /**
     * The caller's change mask as it was when this object was built; it never changes afterwards.
     */
    public final int $$changed;

    public ButtonLambda(Modifier modifier, boolean enabled, Painter painter, long tint, Button button, Function0 onClick, Function0 onLongClick, IconSide iconSide, TextStyle textStyle, ColorsKt contentPadding, int changed) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$style = painter;
        this.$tint = tint;
        this.$button = button;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$content = iconSide;
        this.$textStyle = textStyle;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // ORing in 1 sets the lowest bit of the mask, which Compose reads as a request to
        // recompose this call instead of skipping it. The result then goes through
        // updateChangedFlags. For example, a stored mask of 6 is sent as updateChangedFlags(7).
        CallToActionKt.ButtonWithIcon(this.$modifier, this.$enabled, this.$style, this.$tint, this.$button, this.$onClick, this.$onLongClick, this.$content, this.$textStyle, this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
