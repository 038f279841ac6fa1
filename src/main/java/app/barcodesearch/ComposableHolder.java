/*
 * Builds one ComposableBlock around the ComposableContent singleton at class load and shares it as
 * cachedLambda.
 */
package app.barcodesearch;

import app.composables.ComposableBlock;

public final class ComposableHolder {
    public static final ComposableBlock cachedLambda;

    static {
        ComposableContent content = ComposableContent.INSTANCE;
        cachedLambda = new ComposableBlock(false, -1417371591, content);
    }
}
