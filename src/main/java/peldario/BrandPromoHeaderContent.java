/*
 * Stores the arguments of one PeldaRioWidgetKt.PeldaRioWidget call, namely the PeldaRio, the
 * modifier, the expanded flag and the PeldaRioViewModel. invoke runs that call again with a new
 * Composer.
 */
package peldario;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.PeldaRio;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.PeldaRioWidget}.
 */
public final class BrandPromoHeaderContent implements Function2 {

    public final PeldaRio progress;
    public final Modifier modifier;
    public final boolean expanded;
    /**
     * Only the reference is held, so a replay sees whatever state this view model has at that
     * moment.
     */
    public final PeldaRioViewModel state;
    public final int changedFlags;
    public final int extraFlags;

    public BrandPromoHeaderContent(PeldaRio progress, Modifier modifier, boolean expanded,
            PeldaRioViewModel state, int changedFlags, int extraFlags) {
        this.progress = progress;
        this.modifier = modifier;
        this.expanded = expanded;
        this.state = state;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changedFlags is recomputed, after its lowest bit is set (8 becomes 9). extraFlags
        // goes to PeldaRioWidget untouched, and the changedArg value unboxed above is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PeldaRioWidgetKt.PeldaRioWidget(progress, modifier, expanded, state,
                composer, updatedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
