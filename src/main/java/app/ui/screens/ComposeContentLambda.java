/*
 * Composable body in which kind picks one of two renderings. Kind 0 treats first and second as the
 * registration fragment and its view model and shows the registration content inside the app
 * theme. Any other kind treats them as a Store and a Function1 and shows the store widget. Both
 * branches skip their work when Compose allows it, and both return Unit.INSTANCE.
 */
package app.ui.screens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.product.compose.StoreWidgetKt;

import app.ui.theme.ThemeLocals;

import it.rallenex.rallenex.data.model.Store;
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Jetpack Compose content
 */
public final class ComposeContentLambda implements Function2 {
    public final int kind;
    /**
     * Cast in invoke according to kind, so the value stored here must have the type that kind
     * expects, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ComposeContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int composerInt = ((Number) p2).intValue();

                // Skips only when the low two bits of the flags equal 2 and the composer allows
                // skipping. Flags 6 give 6 & 3 = 2, while flags 7 give 3 and always render.
                if ((composerInt & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The registration content is wrapped in a remembered composable lambda and
                    // handed to the theme as its content.
                    ThemeLocals.ThemeContent(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(522249387, true, new RegistrationScreenContent((RegistrationFragment) this.first, (RegistrationViewModel) this.second),
                            composer), composer, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int composerInt = ((Number) p2).intValue();

                if ((composerInt & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes 0 as the flags instead of forwarding composerInt.
                    StoreWidgetKt.StoreWidget((Store) this.first, (Function1) this.second, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
