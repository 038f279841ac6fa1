package welcome;

import Fe.Unit;

import Bh.d_2;

import Se.a_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code WelcomeScreenKt.WelcomeScaffold}: aggiorna i flag e richiama il composable.
 */
public final class WelcomeSectionContent implements Function2 {

    public final RegistrationFormComposables options;
    public final a_2 onPrimary;
    public final a_2 onSecondary;
    public final a_2 onTertiary;
    public final a_2 onQuaternary;
    public final a_2 onSkip;
    public final Function2 content;
    public final int changedFlags;

    public WelcomeSectionContent(RegistrationFormComposables options, a_2 onPrimary, a_2 onSecondary,
                                 a_2 onTertiary, a_2 onQuaternary, a_2 onSkip, Function2 content,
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
        int updatedFlags = d_2.F(changedFlags | 1);
        // The captured values go back in capture order, with the composer inserted before the
        // flags. The five a_2 callbacks share a type, so swapping them still compiles.
        WelcomeScreenKt.WelcomeScaffold(options, onPrimary, onSecondary, onTertiary, onQuaternary,
                onSkip, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
