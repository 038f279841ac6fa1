/*
 * Stores the arguments of one AvailabilityLayout call and replays them when Compose invokes it
 * with a composer. The nine captured values go out in constructor order, followed by the composer
 * and the stored flags. Before the call, bit 1 is set on those flags and updateChangedFlags
 * normalises them. The integer argument from Compose is checked for null through getClass and
 * otherwise ignored.
 */
package availability.ui;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DualActionContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final AnnotatedString titleStyle;
    public final AnnotatedString subtitleStyle;
    public final AnnotatedString labelStyle;
    public final AnnotatedString valueStyle;
    public final AnnotatedString hintStyle;
    /**
     * Passed eighth to AvailabilityLayout, through the local named primaryLabel.
     */
    public final Function0 onPrimaryClick;
    /**
     * Passed ninth, through the local named secondaryLabel.
     */
    public final Function0 onSecondaryClick;
    public final int changedFlags;

    public DualActionContent(Modifier modifier, boolean enabled, AnnotatedString titleStyle, AnnotatedString subtitleStyle, AnnotatedString labelStyle, AnnotatedString valueStyle, AnnotatedString hintStyle, Function0 onPrimaryClick, Function0 onSecondaryClick, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.labelStyle = labelStyle;
        this.valueStyle = valueStyle;
        this.hintStyle = hintStyle;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        AnnotatedString titleStyle = this.titleStyle;
        AnnotatedString subtitleStyle = this.subtitleStyle;
        AnnotatedString labelStyle = this.labelStyle;
        AnnotatedString valueStyle = this.valueStyle;
        AnnotatedString hintStyle = this.hintStyle;
        Function0 primaryLabel = this.onPrimaryClick;
        Function0 secondaryLabel = this.onSecondaryClick;
        // ORing in 1 turns stored flags 0 into 1, or 6 into 7, before updateChangedFlags runs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AvailabilityWidgetKt.AvailabilityLayout(modifier, enabled, titleStyle, subtitleStyle, labelStyle, valueStyle, hintStyle, primaryLabel, secondaryLabel, composer, changed);
        return Unit.INSTANCE;
    }
}
