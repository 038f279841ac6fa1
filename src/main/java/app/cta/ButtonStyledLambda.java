/*
 * Holds the thirteen values of a CallToActionKt.ButtonWithIconPosition call and repeats that call
 * when invoked with a Composer. Invoke copies each field into a local and adjusts both the change
 * mask and the default mask through updateChangedFlags. It then passes everything on in the
 * constructor's order.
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

import graphics.Color2;

import painter.Painter;

public final class ButtonStyledLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    /**
     * The field order follows ButtonWithIconPosition's parameter order. $style carries the Painter
     * and $shape the Color2, and each must stay in its own slot.
     */
    public final Painter $style;
    public final Color2 $shape;
    public final long $color;
    public final Button $button;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final IconSide $content;
    public final TextStyle $textStyle;
    public final ColorsKt $contentPadding;
    public final int $$changed;
    public final int $$default;

    public ButtonStyledLambda(Modifier modifier, boolean enabled, Painter painter, Color2 color2, long color, Button button, Function0 onClick, Function0 onLongClick, IconSide iconSide, TextStyle textStyle, ColorsKt contentPadding, int changed, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$style = painter;
        this.$shape = color2;
        this.$color = color;
        this.$button = button;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$content = iconSide;
        this.$textStyle = textStyle;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // ORing in 1 forces this call to recompose rather than skip.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        boolean enabled = this.$enabled;
        Painter painter = this.$style;
        Color2 color2 = this.$shape;
        long color = this.$color;
        Button button = this.$button;
        Function0 onClick = this.$onClick;
        Function0 onLongClick = this.$onLongClick;
        IconSide iconSide = this.$content;
        TextStyle textStyle = this.$textStyle;
        ColorsKt contentPadding = this.$contentPadding;
        // Unlike ButtonSimpleLambda, the default mask here also goes through updateChangedFlags,
        // but without the forced bit.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // $onClick and $onLongClick are both Function0, so a swap would still compile. Keep this
        // argument order in step with ButtonWithIconPosition.
        CallToActionKt.ButtonWithIconPosition(modifier, enabled, painter, color2, color, button, onClick, onLongClick, iconSide, textStyle, contentPadding, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
