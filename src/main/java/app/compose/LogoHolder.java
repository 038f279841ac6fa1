/*
 * Holds one shared ComposableBlock that wraps LogoComposable's single instance.
 */
package app.compose;

import composelambda.ComposableBlock;

public final class LogoHolder {
    public static final ComposableBlock logoComposable =
            new ComposableBlock(false, 294884584, LogoComposable.instance);
}
