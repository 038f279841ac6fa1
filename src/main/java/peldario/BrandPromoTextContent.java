package peldario;

import Fe.Unit;

import Bh.d_2;

import Se.a_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import T0.b_2;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.LegacyContent}.
 */
public final class BrandPromoTextContent implements Function2 {

    public final Modifier modifier;
    public final long backgroundColor;
    public final b_2 titleStyle;
    public final boolean enabled;
    public final b_2 textStyle;
    public final b_2 subtitleStyle;
    public final float elevation;
    public final a_2 onClick;
    public final int changedFlags;

    public BrandPromoTextContent(Modifier modifier, boolean enabled, b_2 titleStyle,
            b_2 subtitleStyle, float elevation, long backgroundColor,
            b_2 textStyle, a_2 onClick, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only cast and then ignored. changedFlags gets its lowest bit set before
        // d_2.F: 6 becomes 7, and 7 stays 7.
        int updatedFlags = d_2.F(changedFlags | 1);
        b_2 textStyle = this.textStyle;
        a_2 onClick = this.onClick;
        // The three b_2 styles share a type, so swapping titleStyle, subtitleStyle or textStyle
        // still compiles. Keep constructor order.
        PeldaRioWidgetKt.LegacyContent(modifier, enabled, titleStyle, subtitleStyle,
                elevation, backgroundColor, textStyle, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
