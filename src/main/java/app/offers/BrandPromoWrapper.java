/*
 * Calls OfferContent again with the stored modifier, title, progress, fraction and click handler
 * whenever Compose restarts it, and returns Unit.INSTANCE. Its behavior matches BrandPromoContent.
 */
package app.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import it.rallenex.rallenex.data.model.PeldaRio;

import kotlin.jvm.functions.Function2;

public final class BrandPromoWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final PeldaRio progress;
    public final Float fraction;
    public final Function0 onClick;
    /**
     * The saved changed flags, whose lowest bit invoke sets before calling updateChangedFlags.
     */
    public final int flags;

    /**
     * Parameter order follows OfferContent's argument order, with flags last.
     */
    public BrandPromoWrapper(Modifier modifier, String title, PeldaRio progress, Float fraction, Function0 onClick, int flags) {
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
        // The incoming changed value plays no part. For saved flags 8, OfferContent receives
        // updateChangedFlags(9).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Float f = this.fraction;
        Function0 onClick = this.onClick;
        OfferWidgetKt.OfferContent(modifier, title, this.progress, f, onClick, composerParam, updatedFlags);
        return Unit.INSTANCE;
    }
}
