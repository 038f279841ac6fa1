package app.ui.content2;

import kotlin.Unit;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.button.ProductButtonKt;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

/**
 * Shows the button of the current subscription box state, if there is one.
 */
public final class ListItemButtonContent implements Function2 {
    public final SubscriptionBoxState $state;

    public ListItemButtonContent(SubscriptionBoxState state) {
        $state = state;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        // composer.getSkipping() is called only when the two low bits of the second argument equal 2, as
        // with 2 or 6; 0, 1 and 3 always take the else branch.
        Composer composer = (Composer) var1;
        // Skips the content when nothing changed and the composer allows skipping.
        if ((((Number) var2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The state's value is read on every invocation; a null button draws nothing.
            Button button = ((SubscriptionBoxUiState) this.$state.uiState.getValue()).button;
            if (button != null) {
                ProductButtonKt.ProductButton(
                        button,
                        i_2.c(Modifier.a_2.a, 1.0F),
                        Boolean.FALSE, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, false,
                        null, null, false,
                        composer,
                        432, 0, 0,
                        2097144);
            }
        }
        return Unit.INSTANCE;
    }
}
