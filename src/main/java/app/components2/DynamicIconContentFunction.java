/*
 * Captures all arguments of an ImageComposables.IconView call, including the icon, the packed
 * color value and the click callback, and replays that call when invoked with a Composer.
 */
package app.components2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.ButtonStyle;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconContentFunction implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle style;
    public final String label;
    public final DynamicIcon icon;
    /**
     * The color is kept as the raw long and passed on untouched.
     */
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * A single flags word; invoke sets its bit 0 before passing it through updateChangedFlags, so
     * 4 becomes 5.
     */
    public final int changed;

    public DynamicIconContentFunction(Modifier modifier, ButtonStyle style, String label, DynamicIcon icon, long color,
            boolean enabled, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.style = style;
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order must match IconView's parameter list exactly; the boxed int from the
        // caller is unboxed and not used.
        ImageComposables.IconView(this.modifier, this.style, this.label, this.icon, this.color, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
