/*
 * Replays a PeldaRioWidgetKt.PeldaRioContent call from its captured arguments and three captured
 * flag words. Fields are declared and filled in the same order as the constructor parameters, and
 * invoke passes them on in that order too. On each invoke the Composer argument is cast and the
 * first two flag words are recomputed through updateChangedFlags. The third flag word is forwarded
 * exactly as captured.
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
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.PeldaRioContent}.
 */
public final class BrandPromoCardContent implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final PeldaRio.Mode mode;
    public final PeldaRio.Variant status;
    public final List labels;
    public final AnnotatedString titleStyle;
    public final AnnotatedString textStyle;
    public final AnnotatedString subtitleStyle;
    public final AnnotatedString iconStyle;
    public final List tags;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final long borderColor;
    public final long shadowColor;
    public final boolean selected;
    public final AnnotatedString trailingIcon;
    public final Function0 onClick;
    public final int changedFlags;
    public final int extraFlags;
    /**
     * Unlike changedFlags and extraFlags, this third flag word never goes through
     * updateChangedFlags. invoke hands it on unchanged.
     */
    public final int lastFlags;

    /**
     * Here textStyle comes before subtitleStyle, the reverse of the order BrandPromoItemContent
     * uses for OfferContent. Copying an argument list from one class to the other would swap two
     * AnnotatedString values with no compile error.
     */
    public BrandPromoCardContent(Modifier modifier, boolean enabled, PeldaRio.Mode mode,
            PeldaRio.Variant status, List labels, AnnotatedString titleStyle, AnnotatedString textStyle,
            AnnotatedString subtitleStyle, AnnotatedString iconStyle, List tags, long backgroundColor, long contentColor,
            float elevation, long borderColor, long shadowColor, boolean selected,
            AnnotatedString trailingIcon, Function0 onClick, int changedFlags, int extraFlags, int lastFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.mode = mode;
        this.status = status;
        this.labels = labels;
        this.titleStyle = titleStyle;
        this.textStyle = textStyle;
        this.subtitleStyle = subtitleStyle;
        this.iconStyle = iconStyle;
        this.tags = tags;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.selected = selected;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer throws ClassCastException here. The next line unboxes
        // changedArg only for its cast and discards the value.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is forced on only in the first flag word, so a changedFlags of 0 becomes
        // 1 before updateChangedFlags, while extraFlags is passed in as is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        // Eighteen values go in constructor order. The five AnnotatedString styles, four long colors, two
        // Lists and two booleans share types, so a swap among any of them still compiles and
        // silently mixes styles or colors.
        PeldaRioWidgetKt.PeldaRioContent(modifier, enabled, mode, status,
                labels, titleStyle, textStyle, subtitleStyle, iconStyle, tags, backgroundColor,
                contentColor, elevation, borderColor, shadowColor, selected, trailingIcon, onClick,
                composer, updatedFlags, updatedExtraFlags, lastFlags);
        return Unit.INSTANCE;
    }
}
