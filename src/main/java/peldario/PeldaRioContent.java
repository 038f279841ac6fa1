/*
 * Replays PeldaRioWidgetKt.ProgressBar whenever invoke is called with a Composer. It uses a
 * captured modifier, a float progress, start and end colors, and a single flag word.
 */
package peldario;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.ProgressBar}.
 */
public final class PeldaRioContent implements Function2 {

    public final Modifier modifier;
    public final float progress;
    public final long startColor;
    public final long endColor;
    public final int changedFlags;

    public PeldaRioContent(Modifier modifier, float progress, long startColor, long endColor,
            int changedFlags) {
        this.modifier = modifier;
        this.progress = progress;
        this.startColor = startColor;
        this.endColor = endColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags gets its lowest bit set before updateChangedFlags, for example 4 becomes 5.
        // Only this one flag word is passed to ProgressBar.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Both colors are read into locals unchanged. Both are longs, so passing them in the wrong
        // order would still compile.
        long startColor = this.startColor;
        long endColor = this.endColor;
        PeldaRioWidgetKt.ProgressBar(modifier, progress, startColor, endColor,
                composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
