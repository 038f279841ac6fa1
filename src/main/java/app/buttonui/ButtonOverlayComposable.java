/*
 * Holds the arguments of one Buttons.ShapedContentButton call so it can be run again with a new
 * Composer. Unlike ButtonBorderComposable, it takes shape before size and carries no defaults
 * mask, only two change masks that are rebuilt on each invoke.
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

public final class ButtonOverlayComposable implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final ButtonVariant variant;
    /**
     * shape and size are declared in this order, the reverse of the ButtonBorderComposable fields,
     * and the call passes them in that same order.
     */
    public final ButtonShape shape;
    public final ButtonSize size;
    public final SelectionState interactionSource;
    public final boolean enabled;
    public final ButtonArrangement border;
    public final StateColor containerColors;
    public final StateColor contentColors;
    public final ButtonStyle paddingValues;
    /**
     * The Function3 body given to ShapedContentButton; it is stored unchanged and never called
     * here.
     */
    public final Function3 content;
    public final int changed;
    public final int changed1;

    public ButtonOverlayComposable(Function0 onClick, Modifier modifier, ButtonVariant variant, ButtonShape shape, ButtonSize size, SelectionState interactionSource, boolean enabled, ButtonArrangement border, StateColor containerColors, StateColor contentColors, ButtonStyle paddingValues, Function3 content, int changed, int changed1) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.variant = variant;
        this.shape = shape;
        this.size = size;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.border = border;
        this.containerColors = containerColors;
        this.contentColors = contentColors;
        this.paddingValues = paddingValues;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first mask gets the low bit before updateChangedFlags and changed1 does not. For
        // example, a stored changed of 0 and changed1 of 2 are converted as 1 and 2.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Returns Unit.INSTANCE after the call; any value from ShapedContentButton is not used.
        Buttons.ShapedContentButton(this.onClick, this.modifier, this.variant, this.shape, this.size, this.interactionSource, this.enabled, this.border, this.containerColors, this.contentColors, this.paddingValues, this.content, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
