package app.hub;

/**
 * These are built once at class load, so every caller shares the same four wrappers. Each wraps a
 * singleton state lambda under its own fixed integer.
 */
public final class ComposableLambdas {
    public static final g0.a_2 errorLambda;
    public static final g0.a_2 loadingLambda;
    public static final g0.a_2 emptyLambda;
    public static final g0.a_2 successLambda;

    static {
        ErrorStateLambda errorStateLambda = ErrorStateLambda.instance;
        errorLambda = new g0.a_2(false, 1502168830, errorStateLambda);
        LoadingStateLambda loadingStateLambda = LoadingStateLambda.instance;
        loadingLambda = new g0.a_2(false, -1827235649, loadingStateLambda);
        EmptyStateLambda emptyStateLambda = EmptyStateLambda.instance;
        emptyLambda = new g0.a_2(false, 1369845085, emptyStateLambda);
        SuccessStateLambda successStateLambda = SuccessStateLambda.instance;
        successLambda = new g0.a_2(false, 395638424, successStateLambda);
    }
}
