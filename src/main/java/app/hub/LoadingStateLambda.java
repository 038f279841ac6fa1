/*
 * Composable body for the loading state that draws HubPlaceholders.ProductsPlaceholder, unless
 * Compose reports that nothing changed and skipping is allowed.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LoadingStateLambda implements Function2 {
    public static final LoadingStateLambda instance = new LoadingStateLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A changed value of 0 gives 0 & 3 = 0, so the placeholder is drawn; a value of 6 gives 6
        // & 3 = 2 and permits a skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HubPlaceholders.ProductsPlaceholder(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
