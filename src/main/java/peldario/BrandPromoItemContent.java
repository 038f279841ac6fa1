/*
 * Captures the fifteen values and two flag words of a PeldaRioWidgetKt.OfferContent call and
 * replays that call when invoked with a Composer. Fields are declared in one order but assigned by
 * name from constructor parameters in another, and invoke passes them in constructor order. Each
 * replay recomputes both flag words through updateChangedFlags and ignores the unboxed changedArg.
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
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.OfferContent}.
 */
public final class BrandPromoItemContent implements Function2 {

    public final Modifier modifier;
    public final long backgroundColor;
    /**
     * Like the three other AnnotatedString fields, iconStyle is passed by position. It goes in the
     * tenth slot of OfferContent, right after backgroundColor.
     */
    public final AnnotatedString iconStyle;
    public final boolean enabled;
    public final long borderColor;
    public final long shadowColor;
    public final PeldaRio.Variant status;
    public final List labels;
    public final AnnotatedString titleStyle;
    public final AnnotatedString textStyle;
    public final List tags;
    public final float elevation;
    public final boolean selected;
    public final AnnotatedString subtitleStyle;
    public final Function0 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Here subtitleStyle comes before textStyle, and iconStyle sits between backgroundColor and
     * selected. Reusing the order from BrandPromoCardContent would swap values of the same type
     * with no compile error.
     */
    public BrandPromoItemContent(Modifier modifier, PeldaRio.Variant status, boolean enabled,
            List labels, AnnotatedString titleStyle, AnnotatedString subtitleStyle, AnnotatedString textStyle,
            List tags, long backgroundColor, AnnotatedString iconStyle, boolean selected,
            float elevation, long borderColor, long shadowColor,
            Function0 onClick, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.status = status;
        this.enabled = enabled;
        this.labels = labels;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.textStyle = textStyle;
        this.tags = tags;
        this.backgroundColor = backgroundColor;
        this.iconStyle = iconStyle;
        this.selected = selected;
        this.elevation = elevation;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the lowest bit applies to changedFlags alone, for example 12 becomes 13.
        // extraFlags reaches updateChangedFlags unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        // The values follow constructor order, not field order. The four AnnotatedString styles, three long
        // colors and two Lists share types, so misordering them compiles.
        PeldaRioWidgetKt.OfferContent(modifier, status, enabled, labels, titleStyle,
                subtitleStyle, textStyle, tags, backgroundColor, iconStyle, selected, elevation,
                borderColor, shadowColor, onClick, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
