/*
 * Composable body that lays out a generic alert dialog from four AnnotatedString values and two
 * callbacks. Each call that is not skipped builds the slot lambdas for this composition. It then
 * hands them, with onDismiss, to AlertDialogComposables.alertDialog.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import composable.ComposableLambda;
import composable.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import material.AlertDialogComposables;
import androidx.compose.ui.text.AnnotatedString;

public final class AlertDialogLambda implements Function2 {
    public final AnnotatedString title;
    public final Function0<Unit> onDismiss;
    public final AnnotatedString text;
    public final Function0<Unit> onConfirm;
    public final AnnotatedString confirmButton;
    public final AnnotatedString dismissButton;

    public AlertDialogLambda(AnnotatedString title, Function0<Unit> onDismiss, AnnotatedString text, Function0<Unit> onConfirm, AnnotatedString confirmButton, AnnotatedString dismissButton) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.text = text;
        this.onConfirm = onConfirm;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changedC0 = ((Number) p2).intValue();
        // The whole dialog is skipped only when the low two flag bits equal 2 and the composer
        // reports it may skip; otherwise every slot lambda is rebuilt.
        if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier testModifier = androidx.compose.ui.platform.e_2.a(Modifier.a_2.a, "generic_alert_dialog");
            // The replace group wraps the title branch so the slot table keeps the same shape
            // whether or not the title lambda is created; a null title leaves that slot null for
            // alertDialog.
            $composer.startReplaceGroup(-1238950731);
            ComposableLambda contentLambda;
            if (title == null) {
                contentLambda = null;
            } else {
                contentLambda = ComposableLambdas.composableLambda(-1609586891, new TextStyleContent(title), $composer);
            }
            $composer.endReplaceGroup();
            // TextActionContent receives onConfirm together with text; each constant key tells
            // apart the remembered lambdas made at this call site.
            ComposableLambda contentLambda3 = ComposableLambdas.composableLambda(959825886, new TextActionContent(onConfirm, text), $composer);
            // SlotContentLambda mode 0 draws nothing when confirmButton is null; otherwise its
            // action button runs onDismiss when clicked.
            ComposableLambda contentLambda4 = ComposableLambdas.composableLambda(-1042285856, new SlotContentLambda(confirmButton, onDismiss, 0), $composer);
            // Kind 0 casts dismissButton to AnnotatedString and draws it as body text, with no null
            // check.
            ComposableLambda contentLambda5 = ComposableLambdas.composableLambda(1250569698, new MultiModeLambda(dismissButton, 0), $composer);
            // onDismiss goes first and contentLambda, possibly null, fifth; the trailing null and
            // 0L values fill the remaining parameters.
            AlertDialogComposables.alertDialog(onDismiss, contentLambda3, testModifier, contentLambda4, contentLambda, contentLambda5, null, 0L, 0L, null, $composer, 200112, 960);
        }
        return Unit.INSTANCE;
    }
}
