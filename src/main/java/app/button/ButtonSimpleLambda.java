/*
 * Wraps a reduced ProductButton call. invoke takes a Composer and an int of changed bits, and
 * either skips the group or draws the button from the eight captured fields. Unlike ButtonLambda,
 * it reads that int, casting it to Number.
 */
package app.button;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.ButtonStyle;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

import arrangement.ButtonArrangement;

public final class ButtonSimpleLambda implements Function2 {
    public final Button button;
    public final ButtonStyle buttonStyle;
    public final ButtonArrangement buttonType;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final Boolean selected;
    public final TextStyle textStyle;

    public ButtonSimpleLambda(Button button, Modifier modifier, Boolean selected, TextStyle textStyle, ButtonArrangement buttonType, Function0<Unit> onClick, Function0<Unit> onLongClick, ButtonStyle buttonStyle) {
        this.button = button;
        this.modifier = modifier;
        this.selected = selected;
        this.textStyle = textStyle;
        this.buttonType = buttonType;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.buttonStyle = buttonStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the low two bits of the int argument equal 2 and composer.getSkipping() holds, composer.skipToGroupEnd()
        // runs instead and ProductButton is not called.
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only eight parameters come from fields, and the rest are fixed: null for the
            // optional slots, false for the two boolean slots, 0 for all three changed words and
            // 2030704 as the last int. buttonType fills the slot where ButtonLambda passes
            // arrangement, and buttonStyle fills the one where it passes behavior.
            ProductButtonKt.ProductButton(this.button, this.modifier, this.selected, this.textStyle, null, null, null, this.buttonType, this.onClick, this.onLongClick, null, null, null, null, null, null, this.buttonStyle, false, null, null, false, composer, 0, 0, 0, 2030704);
        }
        return Unit.INSTANCE;
    }
}
