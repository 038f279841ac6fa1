/*
 * Root screen content that hosts snackbars from the root view model's secondChannel, with
 * SnackbarHostContent, wrapped by rememberLambda, as its content.
 */
package it.rallenex.rallenex.feature.root;

import stdlib.Unit;

import kit.SnackbarHosts;

import composables.ComposableLambda;
import composables.ComposableLambdas;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RootScreenContent implements Function2<Composer, Integer, Unit> {
    public final RootActivity activity;

    public RootScreenContent(RootActivity rootActivity) {
        this.activity = rootActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 3) == 2 && composer2.t()) {
            composer2.x();
        } else {
            // The view model is fetched from the activity on every run, so the channel comes from
            // whatever getViewModel returns at that moment.
            RootViewModel viewModel = this.activity.getViewModel();
            ComposableLambda composableLambda = ComposableLambdas.rememberLambda(564284425, new SnackbarHostContent(this.activity), composer2);
            SnackbarHosts.SnackbarHost(viewModel.secondChannel, null, composableLambda, composer2, 384);
        }
        return Unit.INSTANCE;
    }
}
