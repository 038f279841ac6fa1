/*
 * Holds the arguments of one IconButtons.IconButton call so it can be repeated with a new
 * Composer. invoke sets the low bit of the stored change mask and converts it with
 * updateChangedFlags. It then calls IconButton with the stored modifier, callback, text, colors,
 * icon and tint, and returns Unit.INSTANCE.
 */
package app.buttonui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import graphics.Color;

import painting.Painter;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ButtonIconComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final AnnotatedString text;
    /**
     * contentColor, disabledContentColor and iconTint are Color objects rather than raw longs, so
     * each is a reference that is forwarded without checks.
     */
    public final Color contentColor;
    public final Color disabledContentColor;
    public final Painter icon;
    public final Color iconTint;
    /**
     * The single change mask of the original call.
     */
    public final int changed;

    public ButtonIconComposable(Modifier modifier, Function0 onClick, AnnotatedString text, Color contentColor, Color disabledContentColor, Painter icon, Color iconTint, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
        this.icon = icon;
        this.iconTint = iconTint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Painter icon = this.icon;
        Color iconTint = this.iconTint;
        IconButtons.IconButton(this.modifier, this.onClick, this.text, this.contentColor, this.disabledContentColor, icon, iconTint, composer, flags);
        return Unit.INSTANCE;
    }
}
