package welcome;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.R;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.ImageKt;

/**
 * Immagine mostrata senza descrizione.
 */
public final class ButtonContent implements Function2 {

    public static final ButtonContent INSTANCE = new ButtonContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Same check as the other slots. The image is drawn whenever the low two bits are not 2 or
        // composer.getSkipping() is false.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The description is an empty string. The nulls and 0.0f go as given, and 48 and 124
            // are the last two ints.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.bg_registration_with_carousel, composer, 6), "", null, null,
                    null, 0.0f, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}
