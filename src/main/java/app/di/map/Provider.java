package app.di.map;

/**
 * Any Provider can be used wherever an javax.inject.Provider is accepted.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
