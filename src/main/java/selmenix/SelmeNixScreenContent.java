/*
 * Captures the AlertView, NavController and BottomBarNavigation of a
 * ProfileMenuScreenKt.ProfileMenuScreen call plus its flag word. It reruns that call with them
 * whenever invoke gets a Composer.
 */
package selmenix;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation2.BottomBarNavigation;

import app.ui.alert.AlertView;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code ProfileMenuScreenKt.ProfileMenuScreen}: aggiorna i flag e richiama il composable.
 */
public final class SelmeNixScreenContent implements Function2 {

    public final AlertView cardState;
    public final NavController navController;
    public final BottomBarNavigation callbacks;
    public final int changedFlags;

    public SelmeNixScreenContent(AlertView cardState, NavController navController,
            BottomBarNavigation callbacks, int changedFlags) {
        this.cardState = cardState;
        this.navController = navController;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changedArg value unboxed above is discarded. Only the captured flags are used, with
        // the lowest bit forced on (2 becomes 3) before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProfileMenuScreenKt.ProfileMenuScreen(cardState, navController, callbacks, composer,
                updatedFlags);
        return Unit.INSTANCE;
    }
}
