package selmenix;

/**
 * Lambda componibili memorizzate della carta fedeltà.
 */
public final class SelmeNixComposables {

    /**
     * Indicatore di caricamento centrato.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl placeholderLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-629178446, false, PlaceholderContent.INSTANCE);
}
