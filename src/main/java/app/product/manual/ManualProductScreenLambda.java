/*
 * Renders the add-to-cart content for a ManualProductFragment. When not skipped, it reads the
 * loading state from the fragment's view model and remembers an action callback tied to the
 * fragment. It then calls AddToCart with the captured AddToCart model.
 */
package app.product.manual;

import addtocart.AddToCartComposablesKt;

import androidx.compose.runtime.Composer;

import app.navigation.FormDispatchingCallback;

import it.rallenex.rallenex.data.model.AddToCart;
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ManualProductScreenLambda implements Function2 {
    /**
     * Passed as the first argument of AddToCart.
     */
    public final AddToCart $modifier;
    public final ManualProductFragment $this_ComposeView;

    public ManualProductScreenLambda(AddToCart addToCart, ManualProductFragment manualProductFragment) {
        this.$modifier = addToCart;
        this.$this_ComposeView = manualProductFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Number, so any boxed numeric type is accepted.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body runs unless the low two bits of $changed equal 2 and the composer reports skipping.
     * A $changed of 2 or 6 may skip, while 0 or 1 always composes; a skipped call only calls
     * skipToGroupEnd.
     */
    public final void invoke(Composer $composer, int $changed) {
        // Skips the content when nothing changed since the last composition.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            ManualProductFragment manualProductFragment = this.$this_ComposeView;
            ManualProductViewModel viewModel = manualProductFragment.viewModel;
            // A null viewModel yields a null loading value instead of an exception.
            Boolean loading = viewModel != null ? (Boolean) viewModel.loadingState.getValue() : null;
            // The constant key marks the group that holds the remembered callback; changing it, or
            // breaking the pairing with endReplaceableGroup, would misalign the remembered slots.
            $composer.startReplaceableGroup(1584612845);
            boolean invalid = $composer.changed(manualProductFragment);
            Object rememberedLambda = $composer.rememberedValue();
            // The stored callback is reused across recompositions. A new FormDispatchingCallback is
            // built only when the fragment changed or nothing is stored yet.
            if (invalid || rememberedLambda == Composer.Companion.getEmpty()) {
                rememberedLambda = new FormDispatchingCallback(manualProductFragment, 4);
                $composer.updateRememberedValue(rememberedLambda);
            }
            Function1 onAction = (Function1) rememberedLambda;
            $composer.endReplaceableGroup();
            // Passes the captured model, the loading value and the remembered callback; the other
            // arguments are fixed.
            AddToCartComposablesKt.AddToCart(this.$modifier, null, false, loading, onAction, $composer, 0, 6);
            return;
        }
        $composer.skipToGroupEnd();
    }
}
