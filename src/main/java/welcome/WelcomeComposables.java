package welcome;

/**
 * Lambda componibili memorizzate della schermata di benvenuto.
 */
public final class WelcomeComposables {

    /**
     * Slot che non disegna nulla.
     */
    public static final g0.a_2 emptyLambda =
            new g0.a_2(false, -1777768295, EmptyContent.INSTANCE);

    /**
     * Logo mostrato come icona.
     */
    public static final g0.a_2 logoLambda =
            new g0.a_2(false, 1550754259, LogoContent.INSTANCE);

    /**
     * Immagine mostrata senza descrizione.
     */
    public static final g0.a_2 buttonLambda =
            new g0.a_2(false, 1784935754, ButtonContent.INSTANCE);

    /**
     * Icona decorativa.
     */
    public static final g0.a_2 iconLambda =
            new g0.a_2(false, -418502005, IconContent.INSTANCE);

    /**
     * Slot che non disegna nulla.
     */
    public static final g0.a_2 spacerLambda =
            new g0.a_2(false, -950503156, SpacerContent.INSTANCE);
}
