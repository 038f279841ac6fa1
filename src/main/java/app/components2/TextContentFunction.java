/*
 * Captures the arguments of an ImageComposables.UrlImageView call, among them an image URL string,
 * a size and a click callback. Each invoke replays the call with the given Composer and returns
 * Unit.
 */
package app.components2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.ButtonStyle;

import kotlin.jvm.functions.Function2;

public final class TextContentFunction implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle style;
    public final String label;
    public final String imageUrl;
    public final long color;
    public final boolean enabled;
    /**
     * The size is a float here, placed between enabled and onClick in the forwarded argument
     * order.
     */
    public final float size;
    public final Function0 onClick;
    public final int changed;

    public TextContentFunction(Modifier modifier, ButtonStyle style, String label, String imageUrl, long color,
            boolean enabled, float size, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.style = style;
        this.label = label;
        this.imageUrl = imageUrl;
        this.color = color;
        this.enabled = enabled;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is set before updateChangedFlags, so a stored 0 arrives as the
        // converted form of 1; the boxed int is ignored.
        ImageComposables.UrlImageView(this.modifier, this.style, this.label, this.imageUrl, this.color, this.enabled, this.size, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
