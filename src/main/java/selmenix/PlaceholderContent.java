/*
 * Draws a centered loading indicator through LoadingIndicatorKt.CenteredLoadingIndicator. It skips
 * its group instead when the low two bits of changedArg equal 2 and the composer reports it is
 * skipping.
 */
package selmenix;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.search.LoadingIndicatorKt;

import kotlin.jvm.functions.Function2;

/**
 * Mostra l'indicatore di caricamento centrato.
 */
public final class PlaceholderContent implements Function2 {

    /**
     * One shared instance is enough because the class has no fields.
     */
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LoadingIndicatorKt.CenteredLoadingIndicator(null, 0L, composer, 0, 3);
        }
        return Unit.INSTANCE;
    }
}
