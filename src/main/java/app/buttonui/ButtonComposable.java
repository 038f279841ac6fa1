/*
 * Holds every argument of one Buttons.Button call, including text, optional icons, text styling,
 * colors, test tag and padding, so that call can be run again with a new Composer. invoke rebuilds
 * three change masks from the stored ones and repeats the call in the same order, returning
 * Unit.INSTANCE.
 */
package app.buttonui;

import border.ButtonArrangement;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

import graphics.Color;

import interaction.SelectionState;

import app.layout.ButtonStyle;

import painting.Painter;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import textstyle.TextAlignment;
import textstyle.TextTruncation;

import app.theme.StateColor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final ButtonVariant variant;
    public final ButtonSize size;
    public final ButtonShape shape;
    public final SelectionState interactionSource;
    public final boolean enabled;
    public final AnnotatedString text;
    /**
     * startIcon, endIcon, iconTint, iconSize and iconSpacing are stored and forwarded exactly as
     * given, without any checks.
     */
    public final Painter startIcon;
    public final Painter endIcon;
    public final Color iconTint;
    public final Dp iconSize;
    public final Dp iconSpacing;
    public final TextStyle textStyle;
    /**
     * maxLines is a boxed Integer, so it is never unboxed here and a null value reaches
     * Buttons.Button as is.
     */
    public final Integer maxLines;
    public final TextAlignment textAlignment;
    public final TextTruncation textTruncation;
    public final ButtonArrangement border;
    public final StateColor containerColors;
    public final StateColor contentColors;
    /**
     * testTag and contentDescription are plain strings passed straight through; this class never
     * reads them.
     */
    public final String testTag;
    public final String contentDescription;
    public final ButtonStyle contentPadding;
    /**
     * fillWidth is a primitive, so it always holds a value and is forwarded unchanged to the call.
     */
    public final boolean fillWidth;
    /**
     * Three change masks cover the long parameter list. Only changed is adjusted with the low bit
     * on each run, changed1 and changed2 are converted as they are, and defaults is forwarded
     * untouched.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    public ButtonComposable(Function0 onClick, Modifier modifier, ButtonVariant variant, ButtonSize size, ButtonShape shape, SelectionState interactionSource, boolean enabled, AnnotatedString text, Painter startIcon, Painter endIcon, Color iconTint, Dp iconSize, Dp iconSpacing, TextStyle textStyle, Integer maxLines, TextAlignment textAlignment, TextTruncation textTruncation, ButtonArrangement border, StateColor containerColors, StateColor contentColors, String testTag, String contentDescription, ButtonStyle contentPadding, boolean fillWidth, int changed, int changed1, int changed2, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.variant = variant;
        this.size = size;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.text = text;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.iconTint = iconTint;
        this.iconSize = iconSize;
        this.iconSpacing = iconSpacing;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.textAlignment = textAlignment;
        this.textTruncation = textTruncation;
        this.border = border;
        this.containerColors = containerColors;
        this.contentColors = contentColors;
        this.testTag = testTag;
        this.contentDescription = contentDescription;
        this.contentPadding = contentPadding;
        this.fillWidth = fillWidth;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For example, a stored changed of 4 is passed to updateChangedFlags as 5, while a stored
        // changed1 of 4 is passed as 4.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        boolean fillWidth = this.fillWidth;
        int defaults = this.defaults;
        // The argument order mirrors Button's parameter list: the Composer sits right after
        // fillWidth and before the four trailing ints. Because those ints share one type, swapping
        // any of them would still type-check.
        Buttons.Button(this.onClick, this.modifier, this.variant, this.size, this.shape, this.interactionSource, this.enabled, this.text, this.startIcon, this.endIcon, this.iconTint, this.iconSize, this.iconSpacing, this.textStyle, this.maxLines, this.textAlignment, this.textTruncation, this.border, this.containerColors, this.contentColors, this.testTag, this.contentDescription, this.contentPadding, fillWidth, composer, flags, flags1, flags2, defaults);
        return Unit.INSTANCE;
    }
}
