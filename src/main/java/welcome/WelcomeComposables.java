package welcome;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Lambda componibili memorizzate della schermata di benvenuto.
 */
public final class WelcomeComposables {

    /**
     * Slot che non disegna nulla.
     */
    public static final ComposableLambdaImpl emptyLambda =
            new ComposableLambdaImpl(-1777768295, false, EmptyContent.INSTANCE);

    /**
     * Logo mostrato come icona.
     */
    public static final ComposableLambdaImpl logoLambda =
            new ComposableLambdaImpl(1550754259, false, LogoContent.INSTANCE);

    /**
     * Immagine mostrata senza descrizione.
     */
    public static final ComposableLambdaImpl buttonLambda =
            new ComposableLambdaImpl(1784935754, false, ButtonContent.INSTANCE);

    /**
     * Icona decorativa.
     */
    public static final ComposableLambdaImpl iconLambda =
            new ComposableLambdaImpl(-418502005, false, IconContent.INSTANCE);

    /**
     * Slot che non disegna nulla.
     */
    public static final ComposableLambdaImpl spacerLambda =
            new ComposableLambdaImpl(-950503156, false, SpacerContent.INSTANCE);
}
