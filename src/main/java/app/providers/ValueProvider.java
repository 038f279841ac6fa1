package app.providers;

/**
 * Supplies a value of type T each time get is called.
 */
public interface ValueProvider<T> {
    T get();
}
