/*
 * Composable body that shows a TextButton only when the captured label string is non-null. The
 * label content is a TextButtonLabel built from that string and the click runs the captured
 * onClick. With a null label it emits nothing.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.lambda.ComposableLambdas;
import app.ui.material.TextButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionalActionTitle implements Function2 {
    public final String $label;
    public final Function0<Unit> $onClick;

    public OptionalActionTitle(String str, Function0<Unit> function0) {
        this.$label = str;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $force = ((Number) changedObject).intValue();
        if (($force & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else if (this.$label != null) {
            String str = this.$label;
            // The label content is wrapped under a fixed integer key. This key differs from the
            // one OptionalTitleContent uses.
            androidx.compose.runtime.internal.ComposableLambda rememberComposableLambda = ComposableLambdas.rememberComposableLambda(1857146961, new TextButtonLabel(str), $composer);
            // Everything except onClick and the label is null, false or a constant flag word.
            TextButtonKt.TextButton(this.$onClick, null, false, null, null, null, rememberComposableLambda, $composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
