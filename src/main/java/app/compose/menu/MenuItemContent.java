/*
 * Stores everything a styled menu row needs: a style, five texts, a colour, two icons, a label and
 * a click handler. On each call with a Composer it forwards them unchanged to
 * MenuItemWidgetKt.StyledMenuItem. Unlike the single-flag holders beside it, it keeps two flag
 * words, changed and defaultFlags, and passes both after adjusting each with updateChangedFlags.
 * The integer handed to invoke is ignored.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.model.MenuItem;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;
import colors.Color2;

public final class MenuItemContent implements Function2 {
    public final MenuItem.Style style;
    public final AnnotatedString firstText;
    public final AnnotatedString secondText;
    public final AnnotatedString thirdText;
    public final AnnotatedString fourthText;
    public final AnnotatedString fifthText;
    public final Color2 color;
    public final DynamicIcon firstIcon;
    public final DynamicIcon secondIcon;
    public final String label;
    public final Function0 onClick;
    public final int changed;
    /**
     * The second flag word; it is passed to updateChangedFlags exactly as stored, without its
     * lowest bit being set.
     */
    public final int defaultFlags;

    public MenuItemContent(MenuItem.Style style, AnnotatedString firstText, AnnotatedString secondText, AnnotatedString thirdText, AnnotatedString fourthText, AnnotatedString fifthText, Color2 color, DynamicIcon firstIcon, DynamicIcon secondIcon, String label, Function0 onClick, int changed, int defaultFlags) {
        this.style = style;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.color = color;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets its lowest bit forced. For example, changed 0 becomes 1 before
        // adjustment, while defaultFlags 0 stays 0.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        MenuItemWidgetKt.StyledMenuItem(this.style, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.color, this.firstIcon, this.secondIcon, this.label, this.onClick, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
