/*
 * Draws the captured painter as an image that fills the available width at a fixed height of
 * $imageSize. A null painter draws nothing.
 */
package app.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;


import androidx.compose.foundation.ImageKt;

public final class IconContent implements Function2 {

    public final Painter $image;
    public final float $imageSize;
    public IconContent(Painter image, float imageSize) {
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
                // Width comes from fillMaxWidth with fraction 1.0 and height from $imageSize. For
                // example, an $imageSize of 120 gives a full-width, 120-high image.
                final Modifier composed = OrderModifiers.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), this.$imageSize);
                final int i2 = 48;
                // The second argument of Image is the content description, which is passed as null
                // here.
                ImageKt.Image(painter, null, composed, null, null, 0.0F, null, composer, i2, 120);
            }
        }
        return Unit.INSTANCE;
    }
}
