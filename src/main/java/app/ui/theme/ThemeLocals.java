package app.ui.theme;

import material.MaterialThemeKt;

import runtime.RecomposeScopeImpl;
import runtime.StaticProvidableCompositionLocal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import lambda.ComposableLambda;
import lambda.ComposableLambdas;

/**
 * Composition locals for the app theme. Each default throws, so reading one with no provider above
 * fails with IllegalStateException.
 */
public final class ThemeLocals {
    public static final StaticProvidableCompositionLocal checkboxThemeLocal;
    public static final StaticProvidableCompositionLocal dimensionsLocal;
    public static final StaticProvidableCompositionLocal skeletonThemeLocal;

    static {
        BraleZaConfig dimensionsDefault = new BraleZaConfig();
        dimensionsLocal = new StaticProvidableCompositionLocal<>(dimensionsDefault);
        // Checkbox and skeleton locals use kind 0 of their providers, matching the "No
        // CheckboxTheme" and "No SkeletonTheme" messages.
        StaticProvidableCompositionLocal checkboxLocal = new StaticProvidableCompositionLocal<>(new MissingThemeProvider(0));
        checkboxThemeLocal = checkboxLocal;
        skeletonThemeLocal = new StaticProvidableCompositionLocal<>(new MissingSkeletonProvider(0));
    }

    /**
     * Wraps the content in the material theme and provides the app's theme locals to it.
     */
    public static final void ThemeContent(ComposableLambda composableLambda, Composer composer, int changed) {
        int dirty;
        ComposerImpl restartComposer = composer.startRestartGroup(-538235205);
        // The bits in 6 describe the content argument. When the caller leaves them 0, the content
        // is compared here: 4 means it changed and 2 means it did not. Example: changed 0 with the
        // same content gives dirty 2, and dirty & 3 == 2 lets a skipping composer skip.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(composableLambda) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            MaterialThemeKt.MaterialTheme(null, null, null, ComposableLambdas.rememberLambda(1420600463, new ThemeContentLambda(composableLambda, 0), restartComposer), restartComposer, 3072, 7);
        } else {
            restartComposer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // On recomposition the scope reruns ThemeContent through ProvidedContentLambda kind 0,
            // with the same content and the original changed.
            scope.updateScope(new ProvidedContentLambda(changed, 0, composableLambda));
        }
    }

    public static final CheckboxTheme getCheckboxTheme(Composer composer) {
        // Throws unless called under ThemeContent or another provider of this local.
        return (CheckboxTheme) composer.consume(checkboxThemeLocal);
    }

    public static final Dimensions getDimensions(Composer composer) {
        return (Dimensions) composer.consume(dimensionsLocal);
    }
}
