package peldario;

import Fe.Unit;

import Bh.d_2;

import Se.a_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.PeldaRio;

import java.util.List;

import kotlin.jvm.functions.Function2;

import T0.b_2;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.OfferContent}.
 */
public final class BrandPromoItemContent implements Function2 {

    public final Modifier modifier;
    public final long backgroundColor;
    public final b_2 iconStyle;
    public final boolean enabled;
    public final long borderColor;
    public final long shadowColor;
    public final PeldaRio.Variant status;
    public final List labels;
    public final b_2 titleStyle;
    public final b_2 textStyle;
    public final List tags;
    public final float elevation;
    public final boolean selected;
    public final b_2 subtitleStyle;
    public final a_2 onClick;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameter order differs from the field declaration order. The call to OfferContent follows
     * this constructor order, so keep the two in step.
     */
    public BrandPromoItemContent(Modifier modifier, PeldaRio.Variant status, boolean enabled,
            List labels, b_2 titleStyle, b_2 subtitleStyle, b_2 textStyle,
            List tags, long backgroundColor, b_2 iconStyle, boolean selected,
            float elevation, long borderColor, long shadowColor,
            a_2 onClick, int changedFlags, int extraFlags) {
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
        // changedArg is only cast and then ignored. changedFlags gets its lowest bit set before
        // d_2.F: 6 becomes 7, and 7 stays 7.
        int updatedFlags = d_2.F(changedFlags | 1);
        // extraFlags goes through d_2.F without the OR.
        int updatedExtraFlags = d_2.F(extraFlags);
        // The values follow constructor order, not field order. The four b_2 styles, three long
        // colors and two Lists share types, so misordering them compiles.
        PeldaRioWidgetKt.OfferContent(modifier, status, enabled, labels, titleStyle,
                subtitleStyle, textStyle, tags, backgroundColor, iconStyle, selected, elevation,
                borderColor, shadowColor, onClick, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
