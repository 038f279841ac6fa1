package app.di;

/**
 * As an ApplicationInitializer, concrete subclasses must implement initialize(Application).
 */
public abstract class BaseAppComponent implements z9.a_2.a_3, D9.c_2.a_2, D9.g_2.a_2, G9.a_2, ApplicationInitializer, Tc.b_2, Xc.b_2 {
}
