/*
 * Holds two composable lambdas created once when the class loads: one wraps the empty body, the
 * other the loading indicator. Each is built by g0.a_2 with false and its own fixed integer key.
 */
package app.ui.compose2;

public final class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda mainSkeletonLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda loadingLambda;

    static {
        EmptyComposableLambda emptyComposableLambda = EmptyComposableLambda.INSTANCE;
        mainSkeletonLambda = new g0.a_2(false, 210154441, emptyComposableLambda);
        LoadingIndicatorComposable loadingIndicatorComposable = LoadingIndicatorComposable.INSTANCE;
        loadingLambda = new g0.a_2(false, -1976883863, loadingIndicatorComposable);
    }
}
