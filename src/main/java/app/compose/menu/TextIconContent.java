package app.compose.menu;

import composeutil.ComposerUtils;
import lang.Unit;
import functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import text.AnnotatedText;

/**
 * Holds the arguments of CategoryItem for a later redraw with the same values.
 */
public final class TextIconContent implements Function2 {
    public final AnnotatedText text;
    public final String label;
    public final Function0 onClick;
    public final DynamicIcon icon;
    public final int changed;

    public TextIconContent(AnnotatedText text, String label, Function0 onClick, DynamicIcon icon, int changed) {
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
        // Bit 0 is set on the stored flags before conversion.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        MenuItemWidgetKt.CategoryItem(this.text, this.label, this.onClick, this.icon, composer, flags);
        return Unit.INSTANCE;
    }
}
