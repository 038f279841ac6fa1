/*
 * Calls OfferContent again with a stored modifier, title, progress, fraction and click handler,
 * and returns Unit.INSTANCE. It behaves the same as BrandPromoWrapper, since both pass the same
 * arguments in the same order.
 */
package app.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import it.rallenex.rallenex.data.model.PeldaRio;

import kotlin.jvm.functions.Function2;

public final class BrandPromoContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final PeldaRio progress;
    /**
     * The boxed Float is handed to OfferContent as it is.
     */
    public final Float fraction;
    public final Function0 onClick;
    public final int flags;

    public BrandPromoContent(Modifier modifier, String title, PeldaRio progress, Float fraction, Function0 onClick, int flags) {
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
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the saved flags reach OfferContent, with their lowest bit set. For example, saved 2
        // goes in as updateChangedFlags(3), and the incoming changed value is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Float f = this.fraction;
        Function0 onClick = this.onClick;
        OfferWidgetKt.OfferContent(modifier, title, progress, f, onClick, composer2, updatedFlags);
        return Unit.INSTANCE;
    }
}
