/*
 * Keeps the modifier, the enabled flag, three AnnotatedString styles, the elevation, the
 * background color and the click callback of a PeldaRioWidgetKt.LegacyContent call. It repeats
 * that call whenever invoke gets a Composer. Only one flag word is captured, and invoke recomputes
 * it and passes it after the composer.
 */
package peldario;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.LegacyContent}.
 */
public final class BrandPromoTextContent implements Function2 {

    public final Modifier modifier;
    public final long backgroundColor;
    public final AnnotatedString titleStyle;
    public final boolean enabled;
    public final AnnotatedString textStyle;
    public final AnnotatedString subtitleStyle;
    public final float elevation;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * backgroundColor arrives after elevation here, although its field is declared second. Storage
     * is by name, so only the LegacyContent argument order has to match this parameter list.
     */
    public BrandPromoTextContent(Modifier modifier, boolean enabled, AnnotatedString titleStyle,
            AnnotatedString subtitleStyle, float elevation, long backgroundColor,
            AnnotatedString textStyle, Function0 onClick, int changedFlags) {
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
        // Setting the lowest bit first means 14 becomes 15 before updateChangedFlags. The
        // changedArg Integer above is unboxed and dropped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // These locals read the same final fields the call would read directly, so copying them
        // changes no value.
        AnnotatedString textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        // The three AnnotatedString styles share a type, so swapping titleStyle, subtitleStyle or textStyle
        // still compiles. Keep constructor order.
        PeldaRioWidgetKt.LegacyContent(modifier, enabled, titleStyle, subtitleStyle,
                elevation, backgroundColor, textStyle, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
