/*
 * Holds composable lambdas as static singletons, so each one is created once per class load rather
 * than once per composition. The static initializer builds three ComposableBlock instances, each
 * around a stateless Function2 object, but only the icon block is kept in a field. The icon lambda
 * resolves a drawable resource into a painter and draws it as an image. The other two lambdas draw
 * nothing.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.compose.ComposableBlock;
import app.draw.PainterResolver;

import kotlin.jvm.functions.Function2;

public final class ComposeSingletons {
    public static final ComposableBlock iconLambda;

    static {
        // The first two blocks are created but never kept
        new ComposableBlock(false, 2063217067, EmptyBaseComposable.INSTANCE);
        new ComposableBlock(false, -1064536207, EmptyOverlayComposable.INSTANCE);
        // Of the three blocks, only this one is stored, so it is the only one reachable through
        // this class.
        iconLambda = new ComposableBlock(false, -1949847545, IconComposable.INSTANCE);
    }

    public static final class IconComposable implements Function2 {
        public static final IconComposable INSTANCE = new IconComposable();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                composer.startReplaceableGroup(-381474297);
                // The painter is resolved inside its own replaceable group, so the lookup keeps a
                // stable slot position across recompositions.
                Painter painterResolveImagePainter = PainterResolver.resolveImagePainter(2131165562, composer, 0);
                composer.endReplaceableGroup();
                ImageKt.Image(painterResolveImagePainter, null, null, null, null, 0.0f, null, composer, 48, 124);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class EmptyBaseComposable implements Function2 {
        public static final EmptyBaseComposable INSTANCE = new EmptyBaseComposable();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // Even with nothing to draw, the skip path must still call skipToGroupEnd so that the
            // composer's group bookkeeping stays consistent.
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class EmptyOverlayComposable implements Function2 {
        public static final EmptyOverlayComposable INSTANCE = new EmptyOverlayComposable();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
