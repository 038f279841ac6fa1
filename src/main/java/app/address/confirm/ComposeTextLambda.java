/*
 * Recomposition callback for AddressLabel that re-invokes the label with the Composer it is given.
 * It passes the stored title, modifier and enabled flag.
 */
package app.address.confirm;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final String title;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeTextLambda(String title, Modifier modifier, boolean enabled, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed flags gain bit 0, so a stored 4 becomes 5 before updateChangedFlags.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The default flags are passed through untouched, unlike the changed flags above.
        int i = this.defaultFlags;
        ConfirmAddressComposablesKt.AddressLabel(this.title, this.modifier, this.enabled, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
