package app.ui.theme;

import kotlin.jvm.functions.Function0;

/**
 * Default of the dimensions local; fails when no dimensions were provided.
 */
public final class BraleZaConfig implements Function0 {
    /**
     * Used as the default of ThemeLocals.dimensionsLocal, so reading that local with no provider
     * throws.
     */
    @Override
    public final Object invoke() {
        throw new IllegalStateException("No Dimensions provided");
    }
}
