/*
 * Dispatches a Compose invocation to one of four screens, chosen by the stored kind, passing the
 * stored payload, the Composer and an adjusted changed mask. All three values are fixed at
 * construction, so repeated invocations render the same branch.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import accordion.AccordionKt;
import app.cart3.CartRecapScreen;
import app.cart.replaceability.CartReplaceabilityKt;

import it.rallenex.rallenex.data.model.Accordion;
import it.rallenex.rallenex.data.model.CartRecap;
import it.rallenex.rallenex.data.model.CartReplaceability;

import kotlin.jvm.functions.Function2;

/**
 * Calls one of several composables, selected by {@code kind}, with the captured
 * argument and the captured changed flags.
 */
public final class CartLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changed;

    /**
     * Arguments arrive as changed, kind, payload, which is not the field order, so callers must
     * pass them in this sequence.
     */
    public CartLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kinds 0 to 2 are explicit, and any other value, including a negative one, reaches the
        // CartReplaceability screen. The payload must be the type its branch casts to, or a
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0: {
                ShimmerPlaceholdersKt.ShimmerContent((Modifier) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                AccordionKt.Accordion((Accordion) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                CartRecapScreen.CartRecapContent((CartRecap) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                CartReplaceabilityKt.CartReplaceabilityScreen((CartReplaceability) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
