/*
 * Builds loadingLambda once, at class initialisation, by wrapping the shared LoadingContent
 * instance in a ComposableLambda.
 */
package app.search;

import composables.ComposableLambda;

public final class LoadingComposables {
    public static final ComposableLambda loadingLambda;

    static {
        loadingLambda = new ComposableLambda(false, 1922847785, LoadingContent.instance);
        new ComposableLambda(false, -1560072985, NotLoadingMessage.instance);
    }
}
