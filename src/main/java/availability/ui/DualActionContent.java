package availability.ui;

import Fe.G_2;

import T0.b_2;

import Se.a_2;

import Bh.d_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs AvailabilityLayout with the captured modifier, five styles and two click handlers.
 */
public final class DualActionContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final b_2 titleStyle;
    public final b_2 subtitleStyle;
    public final b_2 labelStyle;
    public final b_2 valueStyle;
    public final b_2 hintStyle;
    public final a_2 onPrimaryClick;
    public final a_2 onSecondaryClick;
    public final int changedFlags;

    public DualActionContent(Modifier modifier, boolean enabled, b_2 titleStyle, b_2 subtitleStyle, b_2 labelStyle, b_2 valueStyle, b_2 hintStyle, a_2 onPrimaryClick, a_2 onSecondaryClick, int changedFlags) {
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
        // getClass only makes a null argument throw. Flags come from changedFlags instead.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        b_2 titleStyle = this.titleStyle;
        b_2 subtitleStyle = this.subtitleStyle;
        b_2 labelStyle = this.labelStyle;
        b_2 valueStyle = this.valueStyle;
        b_2 hintStyle = this.hintStyle;
        // The click handlers pass in declaration order, primary then secondary. These local names
        // do not match the field names, and swapping the order swaps the handlers.
        a_2 primaryLabel = this.onPrimaryClick;
        a_2 secondaryLabel = this.onSecondaryClick;
        // The low bit is forced on. For example, 12 becomes 13.
        int changed = d_2.F(this.changedFlags | 1);
        AvailabilityWidgetKt.AvailabilityLayout(modifier, enabled, titleStyle, subtitleStyle, labelStyle, valueStyle, hintStyle, primaryLabel, secondaryLabel, composer, changed);
        return G_2.a;
    }
}
