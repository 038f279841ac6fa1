package productui;

import Bh.d_2;

import Fe.G_2;

import T0.b_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs the product item details composable with the captured arguments.
 */
public final class ProductItemLabel implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final b_2 titleText;
    public final b_2 subtitleText;
    public final b_2 captionText;
    public final b_2 footerText;
    public final int changed;

    public ProductItemLabel(Modifier modifier, boolean enabled, b_2 titleText, b_2 subtitleText, b_2 captionText,
            b_2 footerText, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast and getClass() reject a null or non-Integer argument; the value is otherwise
        // unused.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit is forced on and the others are kept: 6 becomes 7, and 7 stays 7.
        int updatedChanged = d_2.F(changed | 1);
        ProductItemKt.ProductItemDetails(modifier, enabled, titleText, subtitleText, captionText, footerText,
                composer, updatedChanged);
        return G_2.a;
    }
}
