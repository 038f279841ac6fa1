/*
 * Replays ImageComposables.ImageView with a stored image, size and style whenever invoked with a
 * Composer, returning Unit.
 */
package app.components2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.layout.ButtonStyle;

import it.rallenex.rallenex.data.model.Image;

import kotlin.jvm.functions.Function2;

public final class ImageContentFunction implements Function2 {
    public final Image image;
    public final float size;
    public final ButtonStyle style;
    public final int changed;
    /**
     * defaults is handed to ImageView as is, unlike changed, which gets bit 0 set and goes through
     * updateChangedFlags.
     */
    public final int defaults;

    public ImageContentFunction(Image image, float size, ButtonStyle style, int changed, int defaults) {
        this.image = image;
        this.size = size;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed; its value does not affect the call.
        ImageComposables.ImageView(this.image, this.size, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
