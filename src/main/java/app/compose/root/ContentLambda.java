/*
 * A stateless singleton that draws the categories placeholder when invoked with a Composer and
 * flags.
 */
package app.compose.root;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // It skips only if the low two flag bits equal 2 and the composer allows skipping. For
        // example, flags 6 skips, while flags 3 draws.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            CategoriesPlaceholderKt.CategoriesPlaceholder(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
