package app.di;

/**
 * Abstract base with no members; concrete subclasses implement every inherited interface method.
 */
public abstract class BaseComponent implements C9.d_2.d_3, G9.a_2 {
}
