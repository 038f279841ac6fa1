/*
 * Supplies a navigation destination's content by calling emailAuthRoute with the nav controller
 * captured at construction and the composer from each invocation.
 */
package app.navigation3;

import app.auth.email.EmailAuthScreenKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

public final class SearchRoute implements Function4 {

	public final androidx.navigation.NavController navController;

	public SearchRoute(androidx.navigation.NavController navController) {
		this.navController = navController;
	}

	/**
	 * p0, p1, p2 and p3 must be AnimatedContentScope, NavBackStackEntry, Composer and Number, or a cast
	 * throws; always returns Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
		AnimatedContentScope $this$composable = (AnimatedContentScope) p0;
		NavBackStackEntry it = (NavBackStackEntry) p1;
		Composer $composer = (Composer) p2;
		((Number) p3).intValue(); Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it");
		// Reached only once the scope and back-stack entry pass the non-null checks, which throw
		// otherwise; neither is forwarded, and 0 is the last argument.
		EmailAuthScreenKt.emailAuthRoute(navController, $composer, 0);
		return Unit.INSTANCE;
	}
}
