package app.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import callback.Callback;

import composeutil.ComposerUtils;

import core.UnitValue;

import it.rallenex.rallenex.data.model.PeldaRio;

import kotlin.jvm.functions.Function2;

/**
 * Same forwarding to OfferContent as BrandPromoContent, with the same captured fields.
 */
public final class BrandPromoWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final PeldaRio progress;
    /**
     * Boxed Float that may be null; it is forwarded as is.
     */
    public final Float fraction;
    public final Callback onClick;
    public final int flags;

    public BrandPromoWrapper(Modifier modifier, String title, PeldaRio progress, Float fraction, Callback onClick, int flags) {
        super();
        this.modifier = modifier;
        this.title = title;
        this.progress = progress;
        this.fraction = fraction;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerParam = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is set before forwarding, e.g. flags 2 becomes 3; changed is ignored.
        int updatedFlags = ComposerUtils.updateChangedFlags(flags | 1);
        Float f = this.fraction;
        Callback onClick = this.onClick;
        OfferWidgetKt.OfferContent(modifier, title, this.progress, f, onClick, composerParam, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
