/*
 * Draws an outlined product button inside an order card, but only while the card state holds a
 * button. The click handler is stored in the composer's remembered slot, so it is rebuilt only
 * when the card state object changes.
 */
package app.orders;

import androidx.compose.runtime.Composer;

import app.button.ProductButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import palette.ColorDefaults;
import palette.Typography;

import references.ActionFunction;

import androidx.compose.ui.text.TextStyle;

import widgets.ButtonArrangement;
import widgets.ButtonArrangements;

public final class ButtonCardContent implements Function2 {

    public final OrderCardViewModel $cardState;
    public ButtonCardContent(OrderCardViewModel orderCardViewModel) {
        this.$cardState = orderCardViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer allows skipping. Any other flag value redraws.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OrderCardViewModel cardState = this.$cardState;
            Button value2 = (Button) cardState.detailUrl.getValue();
            // A null button leaves the slot empty. No group is opened in that case, so the replace
            // group below exists only while a button is present.
            if (value2 != null) {
                final ButtonArrangement buttonTheme = ButtonArrangements.of(ColorDefaults.OUTLINE, 1);
                final TextStyle textStyle = Typography.Styles.BUTTON;
                // The replace group wraps the remember lookup and must be closed by
                // endReplaceGroup before ProductButton is called.
                composer.startReplaceGroup(368590582);
                boolean changed = composer.changed(cardState);
                Object remembered = composer.rememberedValue();
                // Composer.Companion.getEmpty() marks a slot that was never filled, so the first
                // composition always builds the handler. Later passes reuse it unless cardState is
                // a different object.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    // The handler is built from cardState and the name onCardClick.
                    remembered = new OnClaimLinkReference(0, cardState, OrderCardViewModel.class, "onCardClick", "onCardClick()V", 0);
                    composer.updateRememberedValue(remembered);
                }
                ActionFunction onClick = (ActionFunction) remembered;
                composer.endReplaceGroup();
                ProductButtonKt.ProductButton(value2, androidx.compose.foundation.layout.i_2.b, Boolean.FALSE, textStyle, null, null, null, buttonTheme, null, (Function0) onClick, null, null, null, null, null, null, null, false, null, null, false, composer, 432, 0, 0, 2096496);
            }
        }
        return Unit.INSTANCE;
    }
}
