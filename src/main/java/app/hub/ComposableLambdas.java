/*
 * Holds four shared composable content lambdas for the error, loading, empty and success states.
 * Each is built once in the static initializer around the singleton instance of its matching
 * Function2 class. Error and loading draw hub placeholders, while empty and success draw nothing.
 */
package app.hub;

public final class ComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl errorLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl loadingLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl successLambda;

    static {
        ErrorStateLambda errorStateLambda = ErrorStateLambda.instance;
        errorLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1502168830, false, errorStateLambda);
        LoadingStateLambda loadingStateLambda = LoadingStateLambda.instance;
        loadingLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1827235649, false, loadingStateLambda);
        EmptyStateLambda emptyStateLambda = EmptyStateLambda.instance;
        emptyLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1369845085, false, emptyStateLambda);
        SuccessStateLambda successStateLambda = SuccessStateLambda.instance;
        successLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(395638424, false, successStateLambda);
    }
}
