/*
 * Shows the captured painter as a full-width image at height $imageSize, or shows nothing when the
 * painter is null. The painter and size are fixed when the object is created.
 */
package app.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;


import androidx.compose.foundation.ImageKt;

public final class ImageContent implements Function2 {

    public final Painter $image;
    public final float $imageSize;
    public ImageContent(Painter image, float imageSize) {
        this.$image = image;
        this.$imageSize = imageSize;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        final int i = 3;
        final int i3 = 2;
        // The image is skipped when the flags' low two bits equal 2 and the composer can skip.
        if ((((Number) object2).intValue() & i) == i3 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final Painter painter = this.$image;
            if (painter != null) {
                // The full-width modifier comes first and OrderModifiers.height then sets the
                // fixed height. For example, a size of 80 gives a full-width, 80-high image.
                final Modifier composed = OrderModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), this.$imageSize);
                final int i2 = 48;
                // No content description is given, because the second argument of Image is null.
                ImageKt.Image(painter, null, composed, null, null, 0.0F, null, composer, i2, 120);
            }
        }
        return Unit.INSTANCE;
    }
}
