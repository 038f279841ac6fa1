/*
 * Lays out a card panel with a constraint-based measure policy during composition. It remembers
 * three objects across runs: a Measurer, a ConstraintScope and a Boolean state that starts false.
 * SharedHelpers.rememberMeasurePolicy turns these into a MeasurePolicy plus a callback. The same
 * Measurer also goes to the PanelClickAction in the semantics, and the scope and callback go to
 * ListItemContent, which MaterializeKt.layout renders under that policy.
 */
package app.card;

import kotlin.Pair;
import kotlin.Unit;

import layout.MaterializeKt;
import layout.MeasurePolicy;

import actions.PanelClickAction;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.helpers.SharedHelpers;
import app.ui.theme.ThemeLocals;

import composable.ComposableLambdas;

import constraint.ConstraintScope;
import constraint.Measurer;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.painter.Painter;

import semantics.SemanticsModifiers;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function2;

public final class AgeGenderPanelLambda implements Function2 {
    public final Painter palette;
    public final AnnotatedString titleStyle;
    public final AnnotatedString bodyStyle;
    public final Function2<Composer, Integer, Unit> content;

    public AgeGenderPanelLambda(Painter palette, AnnotatedString titleStyle, AnnotatedString bodyStyle, Function2<? super Composer, ? super Integer, Unit> content) {
        this.palette = palette;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.content = (Function2<Composer, Integer, Unit>) content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Outer modifier: g_2.f applied to Modifier.Companion with the containerSpacing
            // padding from the current theme Dimensions.
            Modifier modifier = androidx.compose.foundation.layout.g_2.f(Modifier.Companion, ThemeLocals.getDimensions(composer).containerSpacing.padding);
            // This group is opened only on the non-skipped path and closed at the end of it, so
            // both the skip path and this path leave the groups balanced.
            composer.startReplaceableGroup(-270267587);
            // Measurer, ConstraintScope and the Boolean state are each created only when their
            // slot holds Composer.Companion.getEmpty(), so later runs reuse them. All three use key -3687241 and
            // differ only by position, so keep their order.
            composer.startReplaceableGroup(-3687241);
            Object measurerSlot = composer.rememberedValue();
            // Read once and compared by identity with each slot. A slot equal to it has not yet
            // been written at this position.
            Object empty = Composer.Companion.getEmpty();
            if (measurerSlot == empty) {
                measurerSlot = new Measurer();
                composer.updateRememberedValue(measurerSlot);
            }

            composer.endReplaceableGroup();
            Measurer measurer = (Measurer) measurerSlot;
            composer.startReplaceableGroup(-3687241);
            Object scopeSlot = composer.rememberedValue();
            if (scopeSlot == empty) {
                scopeSlot = new ConstraintScope();
                composer.updateRememberedValue(scopeSlot);
            }

            composer.endReplaceableGroup();
            ConstraintScope scope = (ConstraintScope) scopeSlot;
            composer.startReplaceableGroup(-3687241);
            Object stateSlot = composer.rememberedValue();
            if (stateSlot == empty) {
                // Under structural equality, writing a Boolean equal to the current one is not
                // treated as a change.
                stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(stateSlot);
            }

            composer.endReplaceableGroup();
            // Receives the same three remembered objects on every run. First holds the
            // MeasurePolicy; second holds a Function0 that is passed on to the content.
            Pair result = SharedHelpers.rememberMeasurePolicy(scope, (MutableState) stateSlot, measurer, composer);
            MeasurePolicy measurePolicy = (MeasurePolicy) result.first;
            Function0 onHelpersChanged = (Function0) result.second;
            // Semantics gets false and a PanelClickAction holding this run's Measurer and the
            // number 3.
            Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, new PanelClickAction(measurer, 3));
            // Built anew on each non-skipped run from the remembered scope, the callback and this
            // lambda's fields.
            ListItemContent itemContent = new ListItemContent(scope, onHelpersChanged, this.palette, this.titleStyle, this.bodyStyle, this.content);
            Function2 layoutContent = ComposableLambdas.composableLambda(composer, -819894182, itemContent);
            // 48 is the changed-flags value for layout. The modifier carries the semantics built
            // above.
            MaterializeKt.layout(semanticsModifier, layoutContent, measurePolicy, composer, 48);
            composer.endReplaceableGroup();
        }

        return Unit.INSTANCE;
    }
}
