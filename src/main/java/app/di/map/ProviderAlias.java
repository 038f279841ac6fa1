/*
 * Marker subtype of Provider that adds no members of its own.
 */
package app.di.map;

public interface ProviderAlias<T> extends Provider<T> {
}
