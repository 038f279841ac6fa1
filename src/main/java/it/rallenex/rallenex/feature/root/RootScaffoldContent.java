/*
 * Root scaffold content that passes the bottom sheet navigator and the primary color to Scaffold.
 * The root navigation graph content, wrapped through rememberLambda under a fixed key, is passed
 * as the scaffold's body.
 */
package it.rallenex.rallenex.feature.root;

import stdlib.Unit;

import composables.ComposableLambda;
import composables.ComposableLambdas;

import scaffold.Scaffolds;

import theme.ColorDefaults;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import navhost.RootNavigator;

import Y4.c_2;

public final class RootScaffoldContent implements Function2<Composer, Integer, Unit> {
    public final c_2 bottomSheetNavigator;
    public final RootNavigator navController;
    public final RootActivity activity;

    /**
     * Constructor order is bottom sheet navigator, activity, navigator, whereas RootNavGraphContent
     * below takes the navigator first and the activity second.
     */
    public RootScaffoldContent(c_2 bottomSheetNavigator, RootActivity rootActivity, RootNavigator rootNavigator) {
        this.bottomSheetNavigator = bottomSheetNavigator;
        this.navController = rootNavigator;
        this.activity = rootActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 3) == 2 && composer2.t()) {
            composer2.x();
        } else {
            long colorPrimary = ColorDefaults.primary;
            // A new RootNavGraphContent is built on every run and then handed to rememberLambda
            // under the fixed key -131088563.
            ComposableLambda composableLambda = ComposableLambdas.rememberLambda(-131088563, new RootNavGraphContent(this.navController, this.activity), composer2);

            // The primary color is the fifth argument and the wrapped graph content is the eighth;
            // the other colors are passed as 0L.
            Scaffolds.Scaffold(this.bottomSheetNavigator, null, null, 0.0f, colorPrimary, 0L, 0L, composableLambda, composer2, 12582920);
        }
        return Unit.INSTANCE;
    }
}
