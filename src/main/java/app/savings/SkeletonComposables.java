/*
 * Holds one composable lambda per skeleton content singleton; SkeletonSection entries take their
 * content from these fields.
 */
package app.savings;

/**
 * Composable lambdas drawing the loading skeleton of each {@link SkeletonSection}.
 */
public final class SkeletonComposables {
    /**
     * Each lambda has its own key and passes false as the tracked flag; the block is the shared
     * INSTANCE, so nothing per call is captured.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl essentialsSkeletonLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-932283569, false, EssentialsSkeletonContent.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl offerSkeletonLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1595335955, false, OfferSkeletonContent.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl offersSkeletonLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(-1458055971, false, OffersSkeletonContent.INSTANCE);
}
