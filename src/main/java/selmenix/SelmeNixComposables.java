package selmenix;

/**
 * Lambda componibili memorizzate della carta fedeltà.
 */
public final class SelmeNixComposables {

    /**
     * Indicatore di caricamento centrato.
     */
    public static final g0.a_2 placeholderLambda =
            new g0.a_2(false, -629178446, PlaceholderContent.INSTANCE);
}
