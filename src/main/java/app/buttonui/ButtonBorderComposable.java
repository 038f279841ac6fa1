/*
 * Holds every argument of one Buttons.ContentButton call so that call can be run again with a new
 * Composer. invoke rebuilds the change masks and repeats the call with the stored values in the
 * same order, so the redrawn button gets exactly the arguments of the original call.
 */
package app.buttonui;

import border.ButtonArrangement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import interaction.SelectionState;

import app.layout.ButtonStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.StateColor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonBorderComposable implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final ButtonVariant variant;
    public final ButtonSize size;
    public final ButtonShape shape;
    public final SelectionState interactionSource;
    public final boolean enabled;
    public final ButtonArrangement border;
    public final StateColor containerColors;
    public final StateColor contentColors;
    public final ButtonStyle paddingValues;
    public final Function3 content;
    /**
     * changed and changed1 are the masks from the original call and are converted again on each
     * run. defaults is passed along untouched as the last argument.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ButtonBorderComposable(Function0 onClick, Modifier modifier, ButtonVariant variant, ButtonSize size, ButtonShape shape, SelectionState interactionSource, boolean enabled, ButtonArrangement border, StateColor containerColors, StateColor contentColors, ButtonStyle paddingValues, Function3 content, int changed, int changed1, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.variant = variant;
        this.size = size;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.border = border;
        this.containerColors = containerColors;
        this.contentColors = contentColors;
        this.paddingValues = paddingValues;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first mask gets its low bit set before updateChangedFlags, while changed1 is
        // converted without that bit. For example, a stored changed of 0 reaches
        // updateChangedFlags as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Function3 content = this.content;
        int defaults = this.defaults;
        // The argument order must follow ContentButton's parameter list exactly. flags, flags1 and
        // defaults are all ints, so swapping any two of them would pass type checks unnoticed.
        Buttons.ContentButton(this.onClick, this.modifier, this.variant, this.size, this.shape, this.interactionSource, this.enabled, this.border, this.containerColors, this.contentColors, this.paddingValues, content, composer, flags, flags1, defaults);
        return Unit.INSTANCE;
    }
}
