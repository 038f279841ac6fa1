/*
 * Starts a session coroutine in the given scope. When it finishes, control passes to a callback
 * that holds the nav controller and the success handler.
 */
package app.ui.compose;

import app.actions.ActionCallback;

import androidx.navigation.NavController;

import coroutines.CoroutineBuilders;

import kotlin.jvm.functions.Function0;

import kit.UiState;

import kotlin.Unit;

import scopes.CoroutineScope;

public final class LaunchSessionAction implements Function0 {
    public final UiState state;
    public final CoroutineScope scope;
    public final NavController navController;
    public final Function0 onSuccess;

    public LaunchSessionAction(CoroutineScope scope, UiState state, NavController navController, Function0 onSuccess) {
        this.scope = scope;
        this.state = state;
        this.navController = navController;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke() {
        // launch returns at once, so invoke does not wait. invokeOnCompletion fires whether the
        // job completes normally, fails or is cancelled.
        CoroutineBuilders.launch(scope, null, null, new LaunchSessionBlock(state, null), 3).invokeOnCompletion(new ActionCallback(1, navController, onSuccess));
        return Unit.INSTANCE;
    }
}
