/*
 * Re-invokes the Screen composable with the exact arguments captured from an earlier call. Each
 * invoke passes the stored modifier, controller, state, callbacks and content back into
 * ScreenLayout.Screen, together with the composer Compose supplies.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kit.UiState;

import kotlin.jvm.functions.Function2;

import lambda.ComposableLambda;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentFunction implements Function2 {
    public final Function2 content;
    public final ComposableLambda composable;
    public final Function0 onAction;
    public final Modifier modifier;
    public final NavController navController;
    public final UiState state;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentFunction(Modifier modifier, NavController navController, UiState state, Function0 onAction, Function2 content, ComposableLambda composable, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.navController = navController;
        this.state = state;
        this.onAction = onAction;
        this.content = content;
        this.composable = composable;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // OR-ing bit 1 into changedFlags before updateChangedFlags marks the call as forced, so
        // Screen does not skip on this re-run. defaultFlags are passed through untouched.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ScreenLayout.Screen(modifier, navController, state, onAction, content, composable, composer, i, defaultFlags);
        return Unit.INSTANCE;
    }
}
