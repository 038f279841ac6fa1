/*
 * Holds one shared composable lambda that draws the store list placeholder. The lambda and its
 * function object are each created once, when the classes are initialised, and are reused by every
 * caller.
 */
package app.store.availability;

import androidx.compose.runtime.Composer;

import composition.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeSingletons {
    public static final ComposableLambda contentLambda;

    static {
        SingletonContent instance = SingletonContent.instance;
        // The lambda wraps the single SingletonContent instance, so every use of contentLambda
        // draws through the same object.
        ComposableLambda composableLambda = new ComposableLambda(false, -873933886, instance);
        contentLambda = composableLambda;
    }

    public static final class SingletonContent implements Function2 {
        /**
         * This field is assigned once in the static block and never changes.
         */
        public static final SingletonContent instance;

        static {
            final ComposeSingletons.SingletonContent singletonContent = new ComposeSingletons.SingletonContent();
            instance = singletonContent;
        }

        public SingletonContent() {
            super();
        }

        @Override
        public final Object invoke(Object object, Object object2) {
            Composer composer = (Composer) object;
            // The placeholder is skipped when the low two bits of the flags equal 2 and the
            // composer can skip.
            if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The placeholder always receives 0 as its changed flags.
                StoreListPlaceholderKt.StoreListPlaceholder(composer, 0);
            }
            return Unit.INSTANCE;
        }
    }
}
