/*
 * Captures a checked state, three texts, a colour, two icons, a click handler and Compose change
 * flags. On each call with a Composer it draws them through MenuItemWidgetKt.DefaultItem, passing
 * them in the same order as the constructor takes them. The fields are final and set once, so
 * repeated calls draw identical input.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;
import colors.Color2;

public final class IconSwitchContent implements Function2 {
    public final boolean checked;
    public final AnnotatedString firstText;
    public final AnnotatedString secondText;
    public final AnnotatedString thirdText;
    public final Color2 color;
    public final DynamicIcon firstIcon;
    public final DynamicIcon secondIcon;
    public final Function0 onClick;
    /**
     * Flags saved at construction. Invoke sets their lowest bit and passes them through
     * updateChangedFlags rather than using the integer it receives.
     */
    public final int changed;

    public IconSwitchContent(boolean checked, AnnotatedString firstText, AnnotatedString secondText, AnnotatedString thirdText, Color2 color, DynamicIcon firstIcon, DynamicIcon secondIcon, Function0 onClick, int changed) {
        this.checked = checked;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.color = color;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting throws ClassCastException if the first argument is not a Composer or the second
        // is not an Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MenuItemWidgetKt.DefaultItem(this.checked, this.firstText, this.secondText, this.thirdText, this.color, this.firstIcon, this.secondIcon, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
