package welcome;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code WelcomeScreenKt.WelcomeScaffold}: aggiorna i flag e richiama il composable.
 */
public final class WelcomeSectionContent implements Function2 {

    public final RegistrationFormComposables options;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function0 onSkip;
    public final Function2 content;
    public final int changedFlags;

    public WelcomeSectionContent(RegistrationFormComposables options, Function0 onPrimary, Function0 onSecondary,
                                 Function0 onTertiary, Function0 onQuaternary, Function0 onSkip, Function2 content,
                                 int changedFlags) {
        this.options = options;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.onSkip = onSkip;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only cast and then ignored. The flags come from changedFlags, captured at
        // construction, with the lowest bit ORed in: 6 becomes 7, and 7 stays 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The captured values go back in capture order, with the composer inserted before the
        // flags. The five Function0 callbacks share a type, so swapping them still compiles.
        WelcomeScreenKt.WelcomeScaffold(options, onPrimary, onSecondary, onTertiary, onQuaternary,
                onSkip, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
