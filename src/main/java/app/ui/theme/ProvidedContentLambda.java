/*
 * Serves as the restart callback that a recompose scope calls to run a composable again with the
 * captured content and the saved changed flags. ThemeLocals.ThemeContent registers it with kind 0.
 */
package app.ui.theme;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import lambda.ComposableLambda;

import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen;

import kotlin.jvm.functions.Function2;

import consent.ui.ConsentScreenKt;

/**
 * Restarts a composable with the captured content; kind 0 restarts the theme content, otherwise the consent screen.
 */
public final class ProvidedContentLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final int flags;

    /**
     * Parameters come as flags, kind, content, so ThemeContent's call with its changed value, 0
     * and the lambda sets flags, kind and content.
     */
    public ProvidedContentLambda(int flags, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are cast up front. The changed value is only checked as an Integer and
        // then ignored in favour of the saved flags, so a null or non-Integer value throws.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0: {
                // ORs in the lowest bit before updateChangedFlags and reruns with the saved flags,
                // using the same changed-flag convention that ThemeContent reads.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ThemeLocals.ThemeContent((ComposableLambda) this.content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ConsentScreenKt.ConsentScreen((RegistrationConsentScreen) this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
