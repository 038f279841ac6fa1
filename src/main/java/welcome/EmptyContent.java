package welcome;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Slot che non disegna nulla; salta il gruppo quando la ricomposizione non serve.
 */
public final class EmptyContent implements Function2 {

    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only when the low two bits of changedArg equal 2 is composer.getSkipping() consulted. Nothing is
        // drawn on either path.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
