/*
 * Draws an optional painter as an image that fills the available width at the captured height
 * $imageSize. Nothing is drawn when the painter is null.
 */
package app.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;


import androidx.compose.foundation.ImageKt;

public final class PictureContent implements Function2 {

    public final Painter $image;
    public final float $imageSize;
    public PictureContent(Painter image, float imageSize) {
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
                // Width uses fraction 1.0 of the available space and height is fixed at
                // $imageSize. For example, a size of 64 gives a full-width, 64-high picture.
                final Modifier composed = OrderModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), this.$imageSize);
                final int i2 = 48;
                // The image is drawn without a content description, because the second argument is
                // null.
                ImageKt.Image(painter, null, composed, null, null, 0.0F, null, composer, i2, 120);
            }
        }
        return Unit.INSTANCE;
    }
}
