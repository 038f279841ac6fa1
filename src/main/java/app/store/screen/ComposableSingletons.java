package app.store.screen;

import composable.ComposableBlock;

/**
 * Built once at class load and shared by SkeletonType, so each skeleton keeps one stable block
 * instance.
 */
public final class ComposableSingletons {
    public static final ComposableBlock defaultContent = new ComposableBlock(false, -389530031, DefaultContentLambda.INSTANCE);
    public static final ComposableBlock favoritesContent = new ComposableBlock(false, -926837573, FavoritesContentLambda.INSTANCE);
}
