package app.navigation3;

import app.navigation2.BottomBarNavigation;
import app.ui.alert.AlertView;
import app.torvenor.TorveNorScreenKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

/**
 * Destination content that draws TorveNorScreen with the three values captured at
 * construction; the back-stack entry is only checked, not used by the screen.
 */
public final class DeliveryAddressRoute implements Function4 {

	public final AlertView dependencies;
	public final androidx.navigation.NavController navController;
	public final BottomBarNavigation callbacks;

	public DeliveryAddressRoute(AlertView dependencies, androidx.navigation.NavController navController, BottomBarNavigation callbacks) {
		this.dependencies = dependencies;
		this.navController = navController;
		this.callbacks = callbacks;
	}

	/**
	 * p0 must be a AnimatedContentScope, p1 a NavBackStackEntry, p2 a Composer and p3 a Number, or the
	 * casts throw; always returns Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
		AnimatedContentScope $this$composable = (AnimatedContentScope) p0;
		NavBackStackEntry it = (NavBackStackEntry) p1;
		Composer $composer = (Composer) p2;
		((Number) p3).intValue(); Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it");
		// The last argument is always 0, whatever p3 holds.
		TorveNorScreenKt.TorveNorScreen(dependencies, navController, callbacks, $composer, 0);
		return Unit.INSTANCE;
	}
}
