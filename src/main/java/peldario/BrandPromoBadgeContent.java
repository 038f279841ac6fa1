/*
 * Keeps every argument of one PeldaRioWidgetKt.StyleContent call in final fields so that call can
 * be replayed. When invoke receives a Composer, it derives two flag words from the captured
 * changedFlags and extraFlags and calls StyleContent again with the stored values, the composer
 * and those flags. The Integer passed as the second argument is unboxed and then dropped, so only
 * the captured flags matter.
 */
package peldario;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.PeldaRio;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.StyleContent}.
 */
public final class BrandPromoBadgeContent implements Function2 {

    public final Modifier modifier;
    public final long backgroundColor;
    public final AnnotatedString titleStyle;
    public final PeldaRio.Variant status;
    public final List labels;
    public final AnnotatedString textStyle;
    public final List tags;
    public final long borderColor;
    public final long contentColor;
    public final float elevation;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameters arrive in a different order than the fields are declared. Each is stored under
     * its own name, so field order has no effect on what StyleContent receives.
     */
    public BrandPromoBadgeContent(Modifier modifier, PeldaRio.Variant status, float elevation,
            long backgroundColor, long contentColor, boolean enabled, List labels,
            AnnotatedString titleStyle, List tags, long borderColor, AnnotatedString textStyle,
            Function0 onClick, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.status = status;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.labels = labels;
        this.titleStyle = titleStyle;
        this.tags = tags;
        this.borderColor = borderColor;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException here. A second
        // argument that is not an Integer fails on the next line.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets its lowest bit forced on before updateChangedFlags: 2
        // becomes 3, and 3 stays 3. extraFlags reaches updateChangedFlags without that OR.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        AnnotatedString textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        // The three long colors, two AnnotatedString styles and two Lists share types, so swapping them
        // compiles. The order must follow the constructor.
        PeldaRioWidgetKt.StyleContent(modifier, status, elevation, backgroundColor,
                contentColor, enabled, labels, titleStyle, tags, borderColor, textStyle, onClick,
                composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
