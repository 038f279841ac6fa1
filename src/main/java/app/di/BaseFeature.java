package app.di;

import app.navigation.K_2;

/**
 * Abstract base with only interface contracts; concrete subclasses supply every method.
 */
public abstract class BaseFeature implements C9.a_2, C9.f_2, D9.e_2.a_2, G9.a_2, K_2 {
}
