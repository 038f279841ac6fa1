/*
 * Composable body for the error state that draws HubPlaceholders.HubPlaceholder, unless Compose
 * reports that nothing changed and skipping is allowed.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ErrorStateLambda implements Function2 {
    public static final ErrorStateLambda instance = new ErrorStateLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A changed value of 0 gives 0 & 3 = 0, so the placeholder is drawn; a value of 2 gives 2
        // and lets the group be skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HubPlaceholders.HubPlaceholder(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
