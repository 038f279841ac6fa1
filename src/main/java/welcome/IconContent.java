package welcome;

import kotlin.Unit;

import V.t0_2;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.R;

import kotlin.jvm.functions.Function2;

import l4.ColorDefaults;

/**
 * Icona decorativa mostrata senza descrizione.
 */
public final class IconContent implements Function2 {

    public static final IconContent INSTANCE = new IconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The icon is drawn whenever the low two bits of changedArg are not 2 or composer.getSkipping() is
        // false.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This matches LogoContent except for ic_face_registration and
            // ColorDefaults.DefaultTintAlt in place of DefaultTint.
            t0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_face_registration, composer, 6), "", null,
                    ColorDefaults.DefaultTintAlt, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
