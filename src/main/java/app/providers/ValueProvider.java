package app.providers;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Supplies a value of type T each time get is called. The DI holders (application, activities,
 * fragments and their component managers) return their component from get; as a
 * GeneratedComponentManager the same component is found by Hilt's EntryPoints.
 */
public interface ValueProvider<T> extends GeneratedComponentManager<T> {
    T get();

    @Override
    default T generatedComponent() {
        return get();
    }
}
