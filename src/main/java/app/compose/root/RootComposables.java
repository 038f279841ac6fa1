package app.compose.root;

import composable.ComposableLambda;

/**
 * Holds one shared composable built around the single ContentLambda instance.
 */
public final class RootComposables {
    /** Lambda composable che mostra il placeholder delle categorie. */
    public static final ComposableLambda rootContent =
            new ComposableLambda(false, -966880784, ContentLambda.INSTANCE);
}
