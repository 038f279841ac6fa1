/*
 * Builds a button by resolving its colors, corner shape, padding and border from the stored
 * arguments and handing them to MaterialButtons.button, with the content wrapped as a composable
 * lambda. An argument given explicitly always wins. A null containerColors, contentColors, padding
 * or border is filled in from the variant, shape and size. The work runs on each invocation unless
 * the change argument and composer.getSkipping() allow a skip. Every conditional lookup sits in
 * its own replace group, so the composer sees the same group layout whichever branch runs.
 */
package app.buttonui;

import border.BorderStrokes;
import border.ButtonArrangement;

import collections.CollectionsJvm;

import colors.ColorDefaults;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import core.NoWhenBranchException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import graphics.Color;

import interaction.SelectionState;

import app.layout.ButtonStyle;
import app.layout.ColumnScope;
import app.layout.PaddingValues;

import material.ButtonColors;
import material.ButtonDefaults;
import material.MaterialButtons;

import shape.CornerShape;
import shape.CornerShapes;

import app.theme.AppThemeKt;
import app.theme.RadiusTheme;
import app.theme.StateColor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonSurface implements Function2 {
    /**
     * Optional container override. When present, its enabled and disabled colors are both used and
     * Buttons.containerColors is not consulted.
     */
    public final StateColor containerColors;
    public final ButtonVariant variant;
    /**
     * Optional content-color override, resolved like containerColors but falling back to
     * Buttons.contentColors.
     */
    public final StateColor contentColors;
    public final ButtonShape shape;
    /**
     * Null means the padding is derived from variant, shape and size inside invoke.
     */
    public final ButtonStyle padding;
    public final ButtonSize size;
    /**
     * Null lets the variant decide whether a stroke is created. A non-null value is used as is for
     * every variant.
     */
    public final ButtonArrangement border;
    /**
     * Passed to the button and also used to choose the enabled or disabled border color.
     */
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final SelectionState interactionSource;
    public final Function3<ColumnScope, Composer, Integer, Unit> content;

    public ButtonSurface(StateColor containerColors, ButtonVariant variant, StateColor contentColors, ButtonShape shape, ButtonStyle padding, ButtonSize size, ButtonArrangement border, boolean enabled, Modifier modifier, Function0<Unit> onClick, SelectionState interactionSource, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content) {
        this.containerColors = containerColors;
        this.variant = variant;
        this.contentColors = contentColors;
        this.shape = shape;
        this.padding = padding;
        this.size = size;
        this.border = border;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.content = (Function3<ColumnScope, Composer, Integer, Unit>) content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed argument equal 2 and composer.getSkipping() returns true,
        // only composer.skipToGroupEnd() runs and nothing below is resolved.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaddingValues defaultPadding = ButtonDefaults.contentPadding;
            StateColor containerOverride = containerColors;
            // Stays null unless an explicit border is given or the variant maps to one of the five
            // stroke cases below.
            ButtonArrangement resolvedBorder = null;
            // Each of the four colors is resolved on its own: the override's value when an
            // override exists, otherwise the matching field of the variant default. For example,
            // with containerColors null and contentColors set, both container colors come from
            // Buttons.containerColors(variant) and both content colors come from the override.
            Color containerColor = containerOverride != null ? new Color(containerOverride.enabled) : null;
            // The default lookup takes the composer, so it runs inside a replace group with a
            // fixed key. The group is opened and closed whether or not the lookup happens.
            composer.startReplaceGroup(872797480);
            ButtonVariant variant = this.variant;
            long enabledContainer = containerColor == null ? Buttons.containerColors(variant, composer).enabled : containerColor.value;
            composer.endReplaceGroup();
            Color disabledContainerColor = containerOverride != null ? new Color(containerOverride.disabled) : null;
            composer.startReplaceGroup(872800618);
            long disabledContainer = disabledContainerColor == null ? Buttons.containerColors(variant, composer).disabled : disabledContainerColor.value;
            composer.endReplaceGroup();
            StateColor contentOverride = contentColors;
            Color contentColor = contentOverride != null ? new Color(contentOverride.enabled) : null;
            composer.startReplaceGroup(872803458);
            long enabledContent = contentColor == null ? Buttons.contentColors(variant, composer).enabled : contentColor.value;
            composer.endReplaceGroup();
            Color disabledContentColor = contentOverride != null ? new Color(contentOverride.disabled) : null;
            composer.startReplaceGroup(872806308);
            long disabledContent = disabledContentColor == null ? Buttons.contentColors(variant, composer).disabled : disabledContentColor.value;
            composer.endReplaceGroup();
            // The argument order is enabled container, enabled content, disabled container,
            // disabled content, which differs from the order the values were resolved in.
            ButtonColors buttonColors = ButtonDefaults.buttonColors(enabledContainer, enabledContent, disabledContainer, disabledContent, composer, 0, 0);
            composer.startReplaceGroup(-1449483436);
            int[] shapeMapping = Buttons.WhenMappings.$SwitchMap$buttonui$ButtonShape;
            ButtonShape shape = this.shape;
            CornerShape cornerShape;
            // The corner radius comes from the LocalRadiusTheme composition local: mapped case 1
            // uses defaultRadius and case 2 uses roundedRadius. Any other mapping closes its group
            // and throws NoWhenBranchException.
            switch (shapeMapping[shape.ordinal()]) {
                case 1:
                    composer.startReplaceGroup(409665040);
                    cornerShape = CornerShapes.rounded(((RadiusTheme) composer.consume(AppThemeKt.LocalRadiusTheme)).defaultRadius);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(409667216);
                    cornerShape = CornerShapes.rounded(((RadiusTheme) composer.consume(AppThemeKt.LocalRadiusTheme)).roundedRadius);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(409663035);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchException();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(872810681);
            ButtonStyle padding = this.padding;
            // Only a null padding is computed; an explicit one skips every branch below and is
            // passed through.
            if (padding == null) {
                // Text variants get no padding; otherwise it follows variant, shape and size
                composer.startReplaceGroup(-945546602);
                // For example, variant TEXT_VIOLET yields zero on all four sides even when shape
                // is ROUNDED or size is TINY, because this check comes first.
                if (CollectionsJvm.listOf(new ButtonVariant[]{ButtonVariant.TEXT, ButtonVariant.TEXT_GREEN_110, ButtonVariant.TEXT_VIOLET, ButtonVariant.TEXT_BLACK_100}).contains(variant)) {
                    float none = 0;
                    padding = new PaddingValues(none, none, none, none);
                } else {
                    float horizontal = Buttons.horizontalPadding;
                    float smallVertical = Buttons.smallVerticalPadding;
                    // OUTLINE_BLACK_TEXT is checked before shape and size, so it always gets
                    // horizontalPadding with smallVerticalPadding, even when rounded.
                    if (variant == ButtonVariant.OUTLINE_BLACK_TEXT) {
                        padding = new PaddingValues(horizontal, smallVertical, horizontal, smallVertical);
                    } else if (shape == ButtonShape.ROUNDED) {
                        float rounded = Buttons.roundedPadding;
                        padding = new PaddingValues(rounded, rounded, rounded, rounded);
                    } else {
                        // Size picks the pair, with horizontal values first and third and vertical
                        // values second and fourth. For PRIMARY with NORMAL shape and SMALL size,
                        // the result is smallHorizontalPadding, smallVerticalPadding,
                        // smallHorizontalPadding, smallVerticalPadding.
                        switch (this.size) {
                            case NORMAL:
                                {
                                    float vertical = Buttons.verticalPadding;
                                    padding = new PaddingValues(horizontal, vertical, horizontal, vertical);
                                    break;
                                }
                            case SMALL:
                                {
                                    float smallHorizontal = Buttons.smallHorizontalPadding;
                                    padding = new PaddingValues(smallHorizontal, smallVertical, smallHorizontal, smallVertical);
                                    break;
                                }
                            case TINY:
                                {
                                    float tinyVertical = Buttons.tinyVerticalPadding;
                                    float tinyHorizontal = Buttons.tinyHorizontalPadding;
                                    padding = new PaddingValues(tinyHorizontal, tinyVertical, tinyHorizontal, tinyVertical);
                                    break;
                                }
                            default:
                                throw new NoWhenBranchException();
                        }
                    }
                }
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(872813754);
            ButtonArrangement border = this.border;
            if (border == null) {
                // Without an explicit border only the outline-style variants draw one
                composer.startReplaceGroup(-657677339);
                int[] variantMapping = Buttons.WhenMappings.$SwitchMap$buttonui$ButtonVariant;
                StateColor borderColors;
                // Cases 2 and 7 use the variant's content colors when the shape is rounded;
                // otherwise they use a StateColor built from ColorDefaults.outline or
                // ColorDefaults.black respectively. Cases 6 and 9 always use the content colors,
                // and case 17 builds a StateColor from ColorDefaults.secondary. Every other case
                // gets a StateColor built from zeros that is computed but never drawn, since the
                // second switch only creates a stroke for those five cases.
                switch (variantMapping[variant.ordinal()]) {
                    case 2:
                        composer.startReplaceGroup(867072698);
                        if (shape.isRounded()) {
                            borderColors = Buttons.contentColors(variant, composer);
                        } else {
                            long outline = ColorDefaults.outline;
                            borderColors = new StateColor(outline, 0L, 6);
                        }
                        composer.endReplaceGroup();
                        break;
                    case 6:
                        composer.startReplaceGroup(1136352549);
                        borderColors = Buttons.contentColors(variant, composer);
                        composer.endReplaceGroup();
                        break;
                    case 7:
                        composer.startReplaceGroup(867248220);
                        if (shape.isRounded()) {
                            borderColors = Buttons.contentColors(variant, composer);
                        } else {
                            long black = ColorDefaults.black;
                            borderColors = new StateColor(black, 0L, 6);
                        }
                        composer.endReplaceGroup();
                        break;
                    case 9:
                        composer.startReplaceGroup(1136358277);
                        borderColors = Buttons.contentColors(variant, composer);
                        composer.endReplaceGroup();
                        break;
                    case 17:
                        {
                            composer.startReplaceGroup(1136360095);
                            composer.endReplaceGroup();
                            long secondary = ColorDefaults.secondary;
                            borderColors = new StateColor(secondary, secondary, 4);
                            break;
                        }
                    default:
                        composer.startReplaceGroup(1136362786);
                        composer.endReplaceGroup();
                        borderColors = new StateColor(0L, 0L, 7);
                        break;
                }
                composer.endReplaceGroup();
                long borderColor = enabled ? borderColors.enabled : borderColors.disabled;
                // The same five cases get BorderStrokes.create with width argument 1. All others
                // leave resolvedBorder null, so no border reaches the button.
                switch (variantMapping[variant.ordinal()]) {
                    case 2:
                    case 6:
                    case 7:
                    case 9:
                    case 17:
                        resolvedBorder = BorderStrokes.create(borderColor, 1);
                        break;
                    default:
                        break;
                }
            } else {
                // An explicit border bypasses the variant switch entirely, so even text variants
                // draw it.
                resolvedBorder = border;
            }
            composer.endReplaceGroup();
            Modifier.Companion companion = Modifier.Companion;
            float minSize = 1;
            Modifier sizeModifier = androidx.compose.foundation.layout.i_2.a(companion, minSize, minSize);
            // The caller's modifier comes first, and the modifier built from companion and minSize
            // is chained after it with then.
            Modifier buttonModifier = modifier.then(sizeModifier);
            Function3<ColumnScope, Composer, Integer, Unit> content = this.content;
            // The stored content is wrapped in a ButtonContentWrapper and registered as a
            // ComposableLambda under a fixed key; that lambda becomes the button's body.
            ComposableLambda contentLambda = ComposableLambdas.composableLambda(-64807728, new ButtonContentWrapper(content), composer);
            // Receives the resolved shape, border, colors and padding. The null argument and the
            // two trailing ints are the same on every call.
            MaterialButtons.button(onClick, buttonModifier, enabled, interactionSource, null, cornerShape, resolvedBorder, buttonColors, padding, contentLambda, composer, 805330944, 0);
        }
        return Unit.INSTANCE;
    }
}
