package app.store.screen;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The skeleton contents of the store list, one shared composable lambda each (untracked).
 */
public final class ComposableSingletons {
    public static final Function2 defaultContent = ComposableLambdaKt.composableLambdaInstance(-389530031, false, DefaultContentLambda.INSTANCE);
    public static final Function2 favoritesContent = ComposableLambdaKt.composableLambdaInstance(-926837573, false, FavoritesContentLambda.INSTANCE);
}
