package app.di;

/**
 * ComponentImpl extends this and overrides a() and b() from these interfaces.
 */
public abstract class BaseScreen implements D9.a_2.a_3, D9.c_2.c_3, G9.a_2 {
}
