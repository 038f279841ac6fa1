/*
 * Sets up the root navigation host in Compose. Each run that is not skipped passes the navigator,
 * a fill-size modifier and the "navigation_graph_root" string to NavHost, together with three
 * remembered Function1 values. Two of these lambdas are created only once per slot, while the
 * NavHostHandler is rebuilt whenever the check on the activity or on the navigator returns true.
 */
package it.rallenex.rallenex.feature.root;

import app.screen.NavGraphLambda;
import app.screen.NavOptionsLambda;

import app.navigation.NavHostHandler;

import stdlib.Unit;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;

import app.transport.Strings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navhost.RootNavigator;

import navgraph.NavHosts;

public final class RootNavGraphContent implements Function2<Composer, Integer, Unit> {
    public final RootNavigator navController;
    public final RootActivity activity;

    public RootNavGraphContent(RootNavigator navController, RootActivity rootActivity) {
        this.navController = navController;
        this.activity = rootActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 3) == 2 && composer2.t()) {
            composer2.x();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.i_2.c;
            // This slot has no key check, so NavGraphLambda(2) is created the first time and
            // reused after that.
            composer2.L(-1227667303);
            Object f = composer2.f();
            Composer.a_2.a composerEmpty = Composer.a_2.a;
            if (f == composerEmpty) {
                f = new NavGraphLambda(2);
                composer2.D(f);
            }
            Function1 function1 = (Function1) f;

            // The result of Strings.replaceGroup is compared with composerEmpty in the same way,
            // so NavOptionsLambda(3) is also created only once.
            Object navOptionsLambda = Strings.replaceGroup(composer2, -1227665288);
            if (navOptionsLambda == composerEmpty) {
                navOptionsLambda = new NavOptionsLambda(3);
                composer2.D(navOptionsLambda);
            }
            composer2.C();
            Function1 function12 = (Function1) navOptionsLambda;

            composer2.L(-1227671118);
            // The | operator makes the l check run for both the activity and the navigator on
            // every run; either one returning true rebuilds the handler.
            boolean l = composer2.l(this.activity) | composer2.l(this.navController);
            Object navHostHandler = composer2.f();
            if (l || navHostHandler == composerEmpty) {
                navHostHandler = new NavHostHandler(this.activity, this.navController, 0);
                composer2.D(navHostHandler);
            }
            composer2.C();
            Function1 function13 = (Function1) navHostHandler;

            // The two create-once lambdas are the fifth and sixth arguments, and the handler is
            // the ninth.
            NavHosts.NavHost(this.navController, fillMaxSize, null, "navigation_graph_root", function1, function12, null, null, function13, composer2, 1794480);
        }
        return Unit.INSTANCE;
    }
}
