/*
 * Compose content lambda that draws a product button from the menu header's observable UI state,
 * and draws nothing when the state holds no button. Reading the MutableState inside the lambda
 * subscribes it to that state, so a new button value triggers recomposition.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import it.rallenex.rallenex.data.model.Button;

import app.button.ProductButtonKt;

import kotlin.jvm.functions.Function2;

// Lambda of MenuHeaderButton
public final class ButtonStateComposable implements Function2 {
    public final MutableState<MenuHeaderUiState> uiState;

    public ButtonStateComposable(MutableState<MenuHeaderUiState> mutableState) {
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            float f = MenuHeaderWidgetKt.itemMinHeight;
            Button button = this.uiState.getValue().button;
            // A null button leaves the slot empty rather than failing.
            if (button != null) {
                // Only the button and a false flag are passed explicitly; every other argument is
                // null or false.
                ProductButtonKt.ProductButton(button, null, Boolean.FALSE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, composer, 384, 0, 0, 2097146);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
