/*
 * Holds stateless composable content lambdas, shared as JVM fields, for destinations that need no
 * controller or arguments; every lambda ignores both of its parameters.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.animation.AnimatedContentScope
import com.google.android.gms.internal.measurement.h0_2

object NavigationSingletons {
  /**
   * AndroidViewBinding calls InitContainerBindingInflater to inflate the fragment container layout
   * and embeds it in the composition.
   */
  @JvmField
  val initContainerContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    AndroidViewBinding(InitContainerBindingInflater)
  }

  /**
   * Same view-binding pattern as above, but inflated through ContainerBindingInflater.
   */
  @JvmField
  val containerBindingContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    AndroidViewBinding(ContainerBindingInflater)
  }

  /**
   * Same pattern again, with HostBindingInflater supplying the binding.
   */
  @JvmField
  val hostBindingContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    AndroidViewBinding(HostBindingInflater)
  }

  /**
   * Composes nothing but the call to h0_2.b(), with no arguments.
   */
  @JvmField
  val measurementScreenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    h0_2.b()
  }

  /**
   * The destination screen is called with no arguments.
   */
  @JvmField
  val destinationScreenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    app.destination.DestinationScreen()
  }

  /**
   * Only this entry takes ColumnScope; every other entry here is a screen destination with
   * AnimatedContentScope.
   */
  @JvmField
  val navigationBottomSheetContent: @Composable (ColumnScope, NavBackStackEntry) -> Unit = { _: ColumnScope, _: NavBackStackEntry ->
    NavigationBottomSheet()
  }

  /**
   * RouteScreen is given null as its only argument.
   */
  @JvmField
  val routeScreenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _: AnimatedContentScope, _: NavBackStackEntry ->
    app.route.RouteScreen(null)
  }
}
