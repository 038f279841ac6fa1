/*
 * Holds a single composable lambda whose body draws the registration form content, or skips that
 * work when Compose reports that nothing changed.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import kit.RegistrationFormComposables;

import kotlin.jvm.functions.Function2;

import lambda.ComposableLambda;

import kotlin.Unit;

public final class ScreenComposables {
    public static final ComposableLambda placeholderContent = new ComposableLambda(false, -1837513762, PlaceholderContent.instance);

    public static final class PlaceholderContent implements Function2 {
        public static final PlaceholderContent instance = new PlaceholderContent();

        @Override
        public final Object invoke(Object o, Object o2) {
            Composer composer = (Composer) o;
            // Low two bits equal to 2 mean no parameter changed. If the composer also allows
            // skipping, the group is skipped instead of being redrawn.
            if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RegistrationFormComposables.INSTANCE.RegistrationFormContent(null, 0.0f, 0.0f, null, 0L, composer, 196608);
            }
            return Unit.INSTANCE;
        }
    }
}
