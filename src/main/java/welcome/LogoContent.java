package welcome;

import kotlin.Unit;

import V.t0_2;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.R;

import kotlin.jvm.functions.Function2;

import l4.ColorDefaults;

/**
 * Logo mostrato come icona senza descrizione.
 */
public final class LogoContent implements Function2 {

    public static final LogoContent INSTANCE = new LogoContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of changedArg are not 2, or composer.getSkipping() is false, the logo is
        // drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The description is an empty string, not null. IconContent differs only in its
            // drawable and tint.
            t0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_logo_full, composer, 6), "", null,
                    ColorDefaults.DefaultTint, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
