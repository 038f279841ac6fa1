/*
 * Keeps one shared composable, iconComposable, whose body draws a drawable resource as an icon
 * tinted with ColorDefaults.iconTint and spaced using the theme's element spacing. The body is the
 * stateless IconContent singleton, so every use of iconComposable runs the same drawing code.
 */
package app.checkout.ui;

import Y.k1_2;

import app.ui.theme.ColorDefaults;
import app.ui.theme.Dimensions;
import app.ui.theme.ElementSpacing;
import app.ui.theme.ThemeLocals;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComposeDefaults {
    /**
     * Created once when the class loads, with a constant key and IconContent.INSTANCE as its body,
     * so all callers share this one instance.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl iconComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(1760409278, false, IconContent.INSTANCE);

    public static final class IconContent implements Function2 {
        public static final IconContent INSTANCE = new IconContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // nothing to draw again when the composer can skip this group
            if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Loading the painter inside its own replace group keeps whatever the resource
                // lookup remembers apart from the rest of the body.
                composer.startReplaceGroup(507732857);
                androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(it.rallenex.rallenex.R.drawable.regular_held_product_spinning, composer, 0);
                composer.endReplaceGroup();
                long tint = ColorDefaults.iconTint;
                Modifier.a_2 modifier = Modifier.Companion;
                k1_2 localDimensions = ThemeLocals.LocalDimensions;
                // Both spacing values come from the same Dimensions.elementSpacing object read
                // from LocalDimensions; its small and medium steps are passed along with the
                // painter, the tint and the flags 48.
                ElementSpacing horizontalSpacing = ((Dimensions) composer.consume(localDimensions)).elementSpacing;
                ElementSpacing verticalSpacing = ((Dimensions) composer.consume(localDimensions)).elementSpacing;
                R.X0_2.a(painter, null, androidx.compose.foundation.layout.g_2.g(modifier, horizontalSpacing.small, verticalSpacing.medium), tint, composer, 48, 0);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
