/*
 * Composable lambda that draws a section row from the stored text, a left-arrow icon and a green
 * colour, and passes the stored callback to that section. The Compose runtime calls invoke with a
 * Composer and an Integer of change flags.
 */
package app.cart.replacement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.search.UiComponents;
import app.ui.compose.AppIcon;
import palette.Color2;
import app.dynamictext.StringExtensions;

public final class BackArrowButton implements Function2 {
    public final String value;
    public final Function0<Unit> flags;

    public BackArrowButton(String value, Function0<Unit> flags) {
        this.value = value;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // If the low two bits equal 2, no argument changed; if the composer also allows skipping,
        // drawing is skipped and the earlier output is kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiComponents.Section(StringExtensions.toAnnotatedText(this.value), AppIcon.ICO_ARROW_LEFT, Color2.GREEN_100, this.flags, composer, 432);
        }
        return Unit.INSTANCE;
    }
}
