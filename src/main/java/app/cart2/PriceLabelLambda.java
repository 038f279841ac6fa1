/*
 * Stores a Modifier, a float, a ContentScale, a String and two flag words so that Compose can
 * invoke this object again and call CartItemComposablesKt.drawThumbnail with the same inputs.
 * invoke rebuilds only the changed word and passes the defaults word as it is.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PriceLabelLambda implements Function2 {
    public final Modifier modifier;
    public final float weight;
    /**
     * Holds a ContentScale and is passed as the callee's third argument. Its name and its type
     * differ.
     */
    public final androidx.compose.ui.layout.ContentScale icon;
    public final String label;
    public final int changedBits;
    public final int defaultBits;

    public PriceLabelLambda(Modifier modifier, float f, androidx.compose.ui.layout.ContentScale contentScale, String str, int i, int i2) {
        this.modifier = modifier;
        this.weight = f;
        this.icon = contentScale;
        this.label = str;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        num.getClass();
        // Bit 0 is forced on so that the thumbnail is drawn again. defaultBits goes through
        // without change.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        String str = this.label;
        int defaults = this.defaultBits;
        CartItemComposablesKt.drawThumbnail(this.modifier, this.weight, this.icon, str, composer2, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
