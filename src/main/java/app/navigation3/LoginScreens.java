/*
 * Holds one ComposableLambda wrapping LoginScreenContent, made at class load with a false flag.
 */
package app.navigation3;

import runtime.ComposableLambda;

public final class LoginScreens {
    public static final ComposableLambda contentComposable = new ComposableLambda(false, -648549442, LoginScreenContent.INSTANCE);
}
