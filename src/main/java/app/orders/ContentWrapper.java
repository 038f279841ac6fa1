/*
 * Lets an optional composable body be passed as a plain two-argument function. When the body is
 * null the wrapper draws nothing.
 */
package app.orders;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {

    public final Function2<Composer, Integer, Unit> $content;
    public ContentWrapper(Function2<? super Composer, ? super Integer, Unit> function2) {
        this.$content = (Function2<Composer, Integer, Unit>) function2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        final int i = 3;
        final int i3 = 2;
        // The content is skipped when the low two bits of the flags equal 2 and the composer can
        // skip.
        if ((((Number) object2).intValue() & i) == i3 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function2<Composer, Integer, Unit> content = this.$content;
            if (content != null) {
                // The wrapped content always receives 0 as its changed flags, whatever flags this
                // wrapper got.
                content.invoke(composer, Integer.valueOf(0));
            }
        }
        return Unit.INSTANCE;
    }
}
