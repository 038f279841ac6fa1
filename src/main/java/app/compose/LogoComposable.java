/*
 * Draws the vertical logo icon tinted Color2.GREEN_100. Its modifier chain is built from 64, the
 * background color, the default corner shape and the theme's medium spacing, and one shared
 * instance serves every caller.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose.AppIcon;
import app.ui.theme.ThemeLocals;

import kotlin.Unit;

import icons.DynamicIconFactory;

import palette.Color2;
import palette.ColorDefaults;

import shapes.CornerShapes;

import kotlin.jvm.functions.Function2;

public final class LogoComposable implements Function2 {
    public static final LogoComposable instance = new LogoComposable();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // The group is skipped only when the two lowest bits of changed equal 2 and the composer
        // allows skipping. For example, changed 2 may skip, while 0 or 3 always redraws.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            DynamicIconFactory.Icon(
                    androidx.compose.foundation.layout.g_2.f(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.i_2.k(Modifier.a_2.a, 64), ColorDefaults.BACKGROUND, CornerShapes.DEFAULT_SHAPE), ThemeLocals.getDimensions(composer2).spacing.medium),
                    DynamicIconFactory.spec(AppIcon.LOGO_EVERLI_VERTICAL, Color2.GREEN_100), null, null, composer2, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
