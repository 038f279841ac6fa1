/*
 * Composable slot body that shows the hint of an EditAlertDialogData as body-styled text, and
 * draws nothing when that hint is null.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import design.TypeDefaults;
import app.text.StringExtKt;

public final class NullableTextLambda implements Function2 {
    public final EditAlertDialogData state;

    public NullableTextLambda(EditAlertDialogData state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changedC0 = ((Number) p2).intValue();
        if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The hint goes through StringExtKt.toTextSpan and is drawn in
            // TypeDefaults.styles.body; the null check keeps the slot empty rather than passing
            // null on.
            if (state.hint != null) {
                SpannedTextFieldKt.StyledTextField(null, StringExtKt.toTextSpan(state.hint), 0, 0, TypeDefaults.styles.body, 0, null, null, false, $composer, 0, 493);
            }
        }
        return Unit.INSTANCE;
    }
}
