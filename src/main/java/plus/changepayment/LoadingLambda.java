/*
 * Composable body that renders one AppButton, passing content and source through and leaving the
 * other parameters at null or false. The button sits inside horizontal and vertical padding taken
 * from the theme's element spacing.
 */
package plus.changepayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.buttonui.AppButtonKt;
import app.ui.padding.PaddingKt;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

import kotlin.jvm.functions.Function2;

public final class LoadingLambda implements Function2 {
    public final Function0<Unit> content;
    public final AnnotatedString source;

    public LoadingLambda(Function0<Unit> onClick, AnnotatedString resId) {
        this.content = onClick;
        this.source = resId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two flag bits equal 2 and the composer allows skipping; flags 2
        // while skipping jump to the group end, flags 0 or 3 always render.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Horizontal spacing comes from ThemeLocals.getDimensions and vertical spacing from
            // consuming dimensionsLocal directly.
            Modifier modifier = i_2.c(PaddingKt.paddingVertical(PaddingKt.paddingHorizontal(Modifier.Companion, ThemeLocals.getDimensions(composer).elementSpacing.horizontal), ((Dimensions) composer.consume(ThemeLocals.dimensionsLocal)).elementSpacing.vertical), 1.0f);
            AppButtonKt.AppButton(content, modifier, null, null, null, null, false, source, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, composer, 0, 0, 0, 16777084);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
