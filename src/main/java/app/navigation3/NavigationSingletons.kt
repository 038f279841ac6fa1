package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavBackStackEntry
import app.layout.BottomSheetScope
import app.scope.ComposeScope
import com.google.android.gms.internal.measurement.h0_2

/**
 * One shared instance per destination; the three binding entries embed View layouts in Compose
 * through AndroidViewBinding.
 */
object NavigationSingletons {
  @JvmField
  val initContainerContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    AndroidViewBinding(InitContainerBindingInflater)
  }

  @JvmField
  val containerBindingContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    AndroidViewBinding(ContainerBindingInflater)
  }

  @JvmField
  val hostBindingContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    AndroidViewBinding(HostBindingInflater)
  }

  @JvmField
  val measurementScreenContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    h0_2.b()
  }

  @JvmField
  val destinationScreenContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    app.destination.DestinationScreen()
  }

  /**
   * Only this entry takes BottomSheetScope; every other entry here is a screen destination with
   * ComposeScope.
   */
  @JvmField
  val navigationBottomSheetContent: @Composable (BottomSheetScope, NavBackStackEntry) -> Unit = { _: BottomSheetScope, _: NavBackStackEntry ->
    NavigationBottomSheet()
  }

  /**
   * Scope and entry are ignored; RouteScreen always receives null.
   */
  @JvmField
  val routeScreenContent: @Composable (ComposeScope, NavBackStackEntry) -> Unit = { _: ComposeScope, _: NavBackStackEntry ->
    app.route.RouteScreen(null)
  }
}
