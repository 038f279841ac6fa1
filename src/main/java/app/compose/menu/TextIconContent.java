/*
 * Keeps a text, a label, a click handler, an icon and change flags for a category row. When
 * invoked with a Composer, it draws the row through MenuItemWidgetKt.CategoryItem, with the icon
 * passed after the handler just as the constructor takes it.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class TextIconContent implements Function2 {
    public final AnnotatedString text;
    public final String label;
    public final Function0 onClick;
    public final DynamicIcon icon;
    public final int changed;

    public TextIconContent(AnnotatedString text, String label, Function0 onClick, DynamicIcon icon, int changed) {
        this.text = text;
        this.label = label;
        this.onClick = onClick;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The received integer is ignored; the stored flags with bit 0 set are used instead.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MenuItemWidgetKt.CategoryItem(this.text, this.label, this.onClick, this.icon, composer, flags);
        return Unit.INSTANCE;
    }
}
