/*
 * Composable body that shows a TextButton only when the captured EditAlertDialogData has a
 * non-null buttonNegative. The button's click runs the captured onBackButtonClick, and its label
 * is a DismissButtonLabel built from the same state object.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.lambda.ComposableLambdas;
import app.ui.material.TextButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableHintContent implements Function2 {
    public final Function0<Unit> $onBackButtonClick;
    public final EditAlertDialogData $state;

    public ClickableHintContent(EditAlertDialogData state, Function0<Unit> onBackButtonClick) {
        this.$state = state;
        this.$onBackButtonClick = onBackButtonClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object stableMarker) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) stableMarker).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else if (this.$state.buttonNegative != null) {
            // The label is wrapped through rememberComposableLambda under a fixed integer key, and
            // it receives the whole state so the label can read it itself.
            androidx.compose.runtime.internal.ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdas.rememberComposableLambda(1225474141, new DismissButtonLabel(this.$state), $composer);
            // Only the click handler and the label vary; the other TextButton arguments are passed
            // as null, false or constant flag words.
            TextButtonKt.TextButton(this.$onBackButtonClick, null, false, null, null, null, composableLambdaRememberComposableLambda, $composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
