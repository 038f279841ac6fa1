/*
 * Restart block choosing among three composables by kind, each given the captured item, the
 * callback cast to the type that composable needs, and remapped flags. Kind 0 renders a Label
 * chip, kind 1 a ProductUiState through renderUiState, and any other value a Card through
 * cardWidget.
 */
package ui.labels;

import kotlin.Unit;
import Fe.f_2;

import androidx.compose.runtime.Composer;

import app.card.CardWidgetKt;
import app.ui.product.ProductUiState;
import app.ui.product.ProductWidgetKt;

import it.rallenex.rallenex.data.model.Card;
import it.rallenex.rallenex.data.model.Label;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable chosen by kind with the captured item and callback.
 */
public final class CardComposableLambda implements Function2 {
    public final int kind;
    public final Object item;
    /**
     * Stored as f_2 and cast per branch: Function1 for kinds 0 and 2, and kotlin.jvm.functions.Function0 for kind 1. Any
     * other type throws.
     */
    public final f_2 callback;
    public final int changed;

    /**
     * The first argument is the item; changed comes third and kind last.
     */
    public CardComposableLambda(Object first, f_2 callback, int changed, int kind) {
        this.kind = kind;
        this.item = first;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        switch (kind) {
            case 0:
                {
                    // For a chip the item must be a Label; a changed of 0 becomes
                    // updateChangedFlags(1).
                    int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabelsWidgetKt.renderChipLabel((Label) this.item, (Function1) this.callback, composer, i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Only this branch needs a no-argument callback, and the item must be a
                    // ProductUiState.
                    ProductWidgetKt.renderUiState((ProductUiState) this.item, (kotlin.jvm.functions.Function0) this.callback, composer, i2);
                    return Unit.INSTANCE;
                }
            // Kinds 2 and up, and also negative kinds, draw the card.
            default:
                {
                    int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    CardWidgetKt.cardWidget((Card) this.item, (Function1) this.callback, composer, i3);
                    return Unit.INSTANCE;
                }
        }
    }
}
