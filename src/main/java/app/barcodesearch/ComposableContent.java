/*
 * Shared composable body that draws one themed icon: a painter loaded from a resource id, the
 * default icon tint and a modifier built from the theme's medium spacing.
 */
package app.barcodesearch;

import kotlin.Unit;

import app.widgets.Icons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

import app.colors.ColorDefaults;

import app.graphics.ImagePainter;

import app.resources.PainterResolver;

import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public static final ComposableContent INSTANCE = new ComposableContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two flag bits equal 2 and the composer reports skipping. For
        // example flags 6 give 6 & 3 = 2 and may skip, while flags 3 give 3 and always draw.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1960271895);
            ImagePainter painter = PainterResolver.resolve(2131165603, composer, 0);
            composer.endReplaceGroup();
            long tint = ColorDefaults.iconTint;
            Icons.icon(painter, null,
                    androidx.compose.foundation.layout.g_2.h(Modifier.Companion, ((Dimensions) composer.consume(ThemeLocals.localDimensions)).spacing.medium, 0.0f, 2),
                    tint, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
