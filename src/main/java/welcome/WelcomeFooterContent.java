package welcome;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.screen.WelcomeScreen;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code WelcomeScreenKt.WelcomeButtons}: aggiorna i flag e richiama il composable.
 */
public final class WelcomeFooterContent implements Function2 {

    public final WelcomeScreen screen;
    public final boolean loading;
    public final Function0 onPrimary;
    public final boolean showFooter;
    public final Function0 onSecondary;
    public final boolean isBusy;
    public final Function0 onTertiary;
    public final Function0 onSkip;
    public final Function2 footerContent;
    public final int changedFlags;

    public WelcomeFooterContent(WelcomeScreen screen, boolean loading, Function0 onPrimary, boolean showFooter,
                                Function0 onSecondary, boolean isBusy, Function0 onTertiary,
                                Function0 onSkip, Function2 footerContent, int changedFlags) {
        this.screen = screen;
        this.loading = loading;
        this.onPrimary = onPrimary;
        this.showFooter = showFooter;
        this.onSecondary = onSecondary;
        this.isBusy = isBusy;
        this.onTertiary = onTertiary;
        this.onSkip = onSkip;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only cast and then ignored. The captured changedFlags gets its lowest bit
        // set before updateChangedFlags: 6 becomes 7, and 7 stays 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The values go in constructor order. Swapping among the four Function0 callbacks or the three
        // booleans still compiles, so order must be kept by hand.
        WelcomeScreenKt.WelcomeButtons(screen, loading, onPrimary, showFooter, onSecondary, isBusy,
                onTertiary, onSkip, footerContent, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
