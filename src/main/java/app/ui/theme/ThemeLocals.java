/*
 * Declares the static composition locals that carry the theme, each defaulting to a factory that
 * throws when the local is read with nothing provided. It also offers ThemeContent, which supplies
 * them, and readers for two of them. Screens must run inside ThemeContent, or reading a missing
 * local throws IllegalStateException.
 */
package app.ui.theme;

import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ThemeLocals {
    public static final ProvidableCompositionLocal<CheckboxTheme> checkboxThemeLocal;
    public static final ProvidableCompositionLocal<Dimensions> dimensionsLocal;
    public static final ProvidableCompositionLocal<SkeletonTheme> skeletonThemeLocal;
    /** The same local as dimensionsLocal, under the name the compiled screens read. */
    public static final ProvidableCompositionLocal<Dimensions> LocalDimensions;

    static {
        // These are static locals, so replacing a provided value recomposes everything under the
        // provider, not only the readers.
        BraleZaConfig dimensionsDefault = new BraleZaConfig();
        dimensionsLocal = CompositionLocalKt.staticCompositionLocalOf(dimensionsDefault);
        ProvidableCompositionLocal<CheckboxTheme> checkboxLocal = CompositionLocalKt.staticCompositionLocalOf(new MissingThemeProvider(0));
        checkboxThemeLocal = checkboxLocal;
        skeletonThemeLocal = CompositionLocalKt.staticCompositionLocalOf(new MissingSkeletonProvider(0));
        LocalDimensions = dimensionsLocal;
    }

    /**
     * Wraps the content in the material theme and provides the app's theme locals to it.
     */
    public static final void ThemeContent(ComposableLambda composableLambda, Composer composer, int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-538235205);
        // When the caller has not settled the lambda's change bits, they are computed here: an
        // instance change gives 4 and no change gives 2, ORed with changed. With changed 0 and the
        // same lambda, dirty becomes 2, which lets the group skip below.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(composableLambda) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            // Wraps a kind-0 ThemeContentLambda in a remembered composable lambda and passes it as
            // MaterialTheme's content, so the app locals are provided inside the material theme.
            MaterialThemeKt.MaterialTheme(null, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1420600463, true, new ThemeContentLambda(composableLambda, 0), restartComposer, 54), restartComposer, 3072, 7);
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, the scope is told to rerun ThemeContent through
        // ProvidedContentLambda with the original changed value and the same lambda.
        androidx.compose.runtime.ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProvidedContentLambda(changed, 0, composableLambda));
        }
    }

    /**
     * Returns the checkbox theme provided above the caller; outside ThemeContent, the
     * MissingThemeProvider default throws.
     */
    public static final CheckboxTheme getCheckboxTheme(Composer composer) {
        return (CheckboxTheme) composer.consume(checkboxThemeLocal);
    }

    /**
     * Returns the Dimensions provided above the caller; outside ThemeContent, the BraleZaConfig
     * default throws.
     */
    public static final Dimensions getDimensions(Composer composer) {
        return (Dimensions) composer.consume(dimensionsLocal);
    }
}
