/*
 * Content block drawing the captured widget one of two ways by kind: kind 0 treats it as
 * HorizontalLabels for horizontalLabelsWidget, and any other value treats it as an Offer for
 * OfferCard. HorizontalLabelsLambda builds it with kind 0. Unlike the restart lambdas, it keeps no
 * changed value and passes 0 as the callee's flags.
 */
package ui.labels;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.offers.OfferWidgetKt;

import it.rallenex.rallenex.data.model.HorizontalLabels;
import it.rallenex.rallenex.data.model.Offer;
import it.rallenex.rallenex.data.model.Widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws the captured widget as horizontal labels or as an offer card, skipping when nothing changed.
 */
public final class OfferComposableLambda implements Function2 {
    public final int kind;
    public final Widget offer;
    public final Function1 callback;

    /**
     * The widget comes first and kind last; its declared type is Widget, so the cast in each
     * branch is the only type check.
     */
    public OfferComposableLambda(Widget offer, Function1 callback, int kind) {
        this.kind = kind;
        this.offer = offer;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // When the low two bits equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd() runs
                    // instead of drawing.
                    if ((((Number) composerVar).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        LabelsWidgetKt.horizontalLabelsWidget((HorizontalLabels) this.offer, this.callback, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    // Same skip rule as kind 0: flags 6 skip when the composer is skipping, and
                    // flags 1 draw.
                    if ((((Number) composerVar).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // null is passed as the first argument and the callback is handed on
                        // unchanged.
                        OfferWidgetKt.OfferCard(null, (Offer) this.offer, this.callback, composer, 0, 1);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
