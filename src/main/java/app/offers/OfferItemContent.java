/*
 * Calls OfferWidget again with a stored modifier, offer, click handler and two flag values, and
 * returns Unit.INSTANCE.
 */
package app.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import it.rallenex.rallenex.data.model.Offer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfferItemContent implements Function2 {

    public final Modifier modifier;
    public final Offer offer;
    public final Function1 onClick;
    public final int flags;
    /**
     * Passed to OfferWidget unchanged, unlike flags.
     */
    public final int defaultFlags;

    public OfferItemContent(Modifier modifier, Offer offer, Function1 onClick, int flags, int defaultFlags) {
        super();
        this.modifier = modifier;
        this.offer = offer;
        this.onClick = onClick;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Only flags is changed: its lowest bit is set before updateChangedFlags, so saved 4 goes
        // in as 5. defaultFlags stays as stored, and the incoming changed value is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function1 onClick = this.onClick;
        OfferWidgetKt.OfferWidget(modifier, offer, onClick, composer2, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
