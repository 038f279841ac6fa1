/*
 * Builds blankLambda once, at class initialisation, by wrapping the shared BlankContent instance
 * in a ComposableLambda.
 */
package app.search;

import composables.ComposableLambda;

public final class BlankComposables {
    public static final ComposableLambda blankLambda;

    static {
        blankLambda = new ComposableLambda(false, -318753870, BlankContent.instance);
        new ComposableLambda(false, -1485535618, BlankContentAlt.instance);
    }
}
