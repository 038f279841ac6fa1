/*
 * Keeps the modifier, the enabled flag and the four AnnotatedString texts of one
 * ProductItemDetails call so the Compose runtime can run it again. invoke forwards them unchanged,
 * with the composer and a single adjusted change-flag word.
 */
package productui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs the product item details composable with the captured arguments.
 */
public final class ProductItemLabel implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final AnnotatedString titleText;
    public final AnnotatedString subtitleText;
    public final AnnotatedString captionText;
    public final AnnotatedString footerText;
    public final int changed;

    public ProductItemLabel(Modifier modifier, boolean enabled, AnnotatedString titleText, AnnotatedString subtitleText, AnnotatedString captionText,
            AnnotatedString footerText, int changed) {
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
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // ORs bit 0 into the stored flags, so 16 becomes 17, for example, before
        // updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The four AnnotatedString arguments share a type, so their order here must match
        // ProductItemDetails.
        ProductItemKt.ProductItemDetails(modifier, enabled, titleText, subtitleText, captionText, footerText,
                composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
