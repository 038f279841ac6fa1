/*
 * Function2 that calls AppHelpers.renderItem again with the captured product widget, modifier, two
 * owner objects, click handler and flag words. This is the usual shape for a lambda that a
 * recompose scope invokes to restart a composable. It has no skip test, so every call renders the
 * item.
 */
package app.dynamictext;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.layout.AppHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductCardLambda implements Function2 {
    public final Widget product;
    public final Modifier modifier;
    public final androidx.lifecycle.L_2 viewModelOwner;
    public final androidx.lifecycle.L_2 lifecycleOwner;
    public final Function1 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ProductCardLambda(Widget product, Modifier modifier, androidx.lifecycle.L_2 viewModelOwner, androidx.lifecycle.L_2 lifecycleOwner, Function1 onClick, int changedFlags, int defaultFlags) {
        this.product = product;
        this.modifier = modifier;
        this.viewModelOwner = viewModelOwner;
        this.lifecycleOwner = lifecycleOwner;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((java.lang.Number) p1).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them for the new
        // call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;

        // defaultFlags goes through unchanged, and the arguments keep the order in which the
        // constructor received them.
        AppHelpers.renderItem(product, modifier, viewModelOwner, lifecycleOwner, onClick, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
