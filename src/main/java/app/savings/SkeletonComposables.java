package app.savings;

/**
 * Composable lambdas drawing the loading skeleton of each {@link SkeletonSection}.
 */
public final class SkeletonComposables {
    /**
     * Each field wraps one shared INSTANCE, so the three lambdas are built once, when the class
     * loads.
     */
    public static final g0.a_2 essentialsSkeletonLambda =
            new g0.a_2(false, -932283569, EssentialsSkeletonContent.INSTANCE);
    public static final g0.a_2 offerSkeletonLambda =
            new g0.a_2(false, -1595335955, OfferSkeletonContent.INSTANCE);
    public static final g0.a_2 offersSkeletonLambda =
            new g0.a_2(false, -1458055971, OffersSkeletonContent.INSTANCE);
}
