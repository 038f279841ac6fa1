package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.menu.header.MenuHeaderWidgetKt;
import app.shoppinglistitem.ShoppingListItemKt;

import it.rallenex.rallenex.data.model.EmptyResource;
import it.rallenex.rallenex.data.model.ShoppingListItem;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

import emptystate.EmptyResourceScreen;

/**
 * Calls one of several composables, selected by {@code kind}, with the captured
 * argument and the captured changed flags.
 */
public final class ListItemLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changed;

    /**
     * Constructor order is changed, kind, payload. Kind decides which cast is applied to payload.
     */
    public ListItemLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kinds 0 to 2 are explicit, and every other value falls to the empty-resource branch.
        // Payload must be a Modifier, AnnotatedString, ShoppingListItem or EmptyResource to match
        // the chosen kind, or the cast throws.
        switch (this.kind) {
            case 0: {
                // Bit 0 is always set on changed, so 0 becomes 1.
                ShimmerPlaceholdersKt.CardWithBars((Modifier) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                MenuHeaderWidgetKt.SectionTitle((AnnotatedString) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ShoppingListItemKt.ShoppingListItemScreen((ShoppingListItem) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                EmptyResourceScreen.EmptyResourceContent((EmptyResource) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
