package welcome;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.screen.WelcomeScreen;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code WelcomeScreenKt.WelcomeBody}: aggiorna i flag e richiama il composable.
 */
public final class WelcomeScreenContent implements Function2 {

    public final WelcomeScreen screen;
    public final boolean loading;
    public final boolean visible;
    public final Function0 onPrimary;
    public final boolean showFooter;
    public final Function0 onSecondary;
    public final boolean isBusy;
    public final Function0 onTertiary;
    public final Function0 onSkip;
    public final Function2 footerContent;
    public final Modifier modifier;
    public final Function2 bodyContent;
    public final int changedFlags;
    public final int extraFlags;

    public WelcomeScreenContent(WelcomeScreen screen, boolean loading, boolean visible,
                                Function0 onPrimary, boolean showFooter, Function0 onSecondary,
                                boolean isBusy, Function0 onTertiary, Function0 onSkip,
                                Function2 footerContent, Modifier modifier, Function2 bodyContent,
                                int changedFlags, int extraFlags) {
        this.screen = screen;
        this.loading = loading;
        this.visible = visible;
        this.onPrimary = onPrimary;
        this.showFooter = showFooter;
        this.onSecondary = onSecondary;
        this.isBusy = isBusy;
        this.onTertiary = onTertiary;
        this.onSkip = onSkip;
        this.footerContent = footerContent;
        this.modifier = modifier;
        this.bodyContent = bodyContent;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only cast and then ignored. changedFlags gets its lowest bit set before
        // updateChangedFlags: 6 becomes 7, and 7 stays 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // extraFlags goes through updateChangedFlags without the OR, so only the first flag word gets the
        // lowest bit.
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);
        // Twelve values go in constructor order. The four Function0 callbacks and the four booleans
        // share types, so a swap among them still compiles.
        WelcomeScreenKt.WelcomeBody(screen, loading, visible, onPrimary, showFooter, onSecondary,
                isBusy, onTertiary, onSkip, footerContent, modifier, bodyContent, composer,
                updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
