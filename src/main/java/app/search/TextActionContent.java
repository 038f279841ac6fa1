/*
 * Composable body that shows a TextButton only when the captured AnnotatedString is non-null. The
 * label is a MessageText of that text and the click runs the captured onNeutral callback.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.AnnotatedString;
import app.ui.lambda.ComposableLambdas;
import app.ui.material.TextButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionContent implements Function2 {
    public final Function0<Unit> $onNeutral;
    public final AnnotatedString $value;

    /**
     * The callback comes first and the text second, which is the reverse of the field order.
     */
    public TextActionContent(Function0 function0, AnnotatedString annotatedText) {
        this.$value = annotatedText;
        this.$onNeutral = function0;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) force).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else if (this.$value != null) {
            AnnotatedString value = this.$value;
            // The label content is wrapped under a fixed integer key and receives the same
            // AnnotatedString.
            androidx.compose.runtime.internal.ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdas.rememberComposableLambda(-134433729, new MessageText(value), $composer);
            // Only onNeutral and the label change between instances.
            TextButtonKt.TextButton(this.$onNeutral, null, false, null, null, null, composableLambdaRememberComposableLambda, $composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
