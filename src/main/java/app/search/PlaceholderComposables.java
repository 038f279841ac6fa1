/*
 * Holds one shared ComposableLambda around PlaceholderIcon.instance, built at class
 * initialisation.
 */
package app.search;

import composables.ComposableLambda;

public final class PlaceholderComposables {
  public static final ComposableLambda placeholderIconLambda = new ComposableLambda(false, 489796204, PlaceholderIcon.instance);
}
