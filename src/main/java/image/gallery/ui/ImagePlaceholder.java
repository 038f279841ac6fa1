/*
 * Draws the image at the given index of the list, or a placeholder drawable when no item is found,
 * as a Function2 of Composer and changed mask.
 */
package image.gallery.ui;

import E.p0_2;

import kotlin.Unit;

import Ge.t_2;

import androidx.compose.runtime.Composer;

import app.components2.ImageComposables;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.data.model.Image;

import java.util.List;

import kotlin.jvm.functions.Function2;

import z.T_2;

public final class ImagePlaceholder implements Function2 {

    public final List<Image> images;
    public final int index;

    public ImagePlaceholder(List<Image> images, int index) {
        this.images = images;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) changedValue).intValue();

        // The low two bits are checked: changed = 6 gives 6 & 3 = 2. In that case, when
        // composer2.getSkipping() is true, only composer2.skipToGroupEnd() runs.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            List<Image> images = this.images;
            // A null item sends control to the placeholder branch below.
            Object item = t_2.j0(index, images);

            if (item != null) {
                // Each branch opens a group with its own key, so the composer can tell which
                // branch ran last and replace the other branch's content.
                composer2.startReplaceGroup(-443354033);
                Image it = (Image) item;
                float padding = 0;
                // All four padding values are zero, and 1.0F is passed as the second argument.
                ImageComposables.ImageView(it, 1.0F, new p0_2(padding, padding, padding, padding), composer2, 432, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-443196677);

                T_2.a(
                        P0.d_2.a(R.drawable.placeholder, composer2, 6), null,
                        androidx.compose.foundation.layout.i_2.c, null, null, 0.0F, null, composer2,
                        432, 120
                );

                composer2.endReplaceGroup();
            }
        }

        return Unit.INSTANCE;
    }
}
