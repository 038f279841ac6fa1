/*
 * Dispatches a Compose invocation to one of three composables by the stored kind, handing on the
 * stored payload, the Composer and the changed mask with bit 0 set. The fields are fixed at
 * construction, so every call takes the same branch.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.productinfo.ProductInformationKt;

import it.rallenex.rallenex.data.model.ProductInformation;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

import manual.productprice.ManualProductPriceScreenKt;

/**
 * Calls one of several composables, selected by {@code kind}, with the captured
 * argument and the captured changed flags.
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changed;

    /**
     * Arguments arrive as changed, kind, payload rather than in field order.
     */
    public ScreenContentLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kind 0 needs a Modifier payload, kind 1 a ProductInformation and every other value an
        // AnnotatedString, so kind 5 with a Modifier payload would fail the AnnotatedString cast.
        switch (this.kind) {
            case 0: {
                ShimmerPlaceholdersKt.TwoPanelRow((Modifier) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ProductInformationKt.ProductInformationContent((ProductInformation) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                ManualProductPriceScreenKt.ManualProductPriceSection((AnnotatedString) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
