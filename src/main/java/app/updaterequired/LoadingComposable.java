/*
 * Re-invokes one of two composables chosen by kind and forces the call by OR-ing bit 1 into the
 * stored changed flags. Kind 0 calls Loading; any other value calls spacerWidthH.
 */
package app.updaterequired;

import androidx.compose.runtime.Composer;

import app.bridge.AppContextHolder;

import kotlin.jvm.functions.Function2;

import lang.Unit;

import recompose.ComposerUtils;

import app.search.ThemeSpacers;

public final class LoadingComposable implements Function2 {
    public final int changedFlags;
    public final int kind;

    public LoadingComposable(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0:
                AppContextHolder.Loading(composer, ComposerUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Only 0 is matched, so negative kinds also land here.
            default:
                ThemeSpacers.spacerWidthH(composer, ComposerUtils.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
