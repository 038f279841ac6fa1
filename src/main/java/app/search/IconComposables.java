/*
 * Holds one shared ComposableLambda around IconContent.instance, built at class initialisation.
 */
package app.search;

import composables.ComposableLambda;

public final class IconComposables {
    public static final ComposableLambda iconLambda = new ComposableLambda(false, 2142759542, IconContent.instance);
}
