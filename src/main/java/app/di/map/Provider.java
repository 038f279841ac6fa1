package app.di.map;

/**
 * Any Provider can be used wherever an Ee.a_2 is accepted.
 */
public interface Provider<T> extends Ee.a_2<T> {
}
