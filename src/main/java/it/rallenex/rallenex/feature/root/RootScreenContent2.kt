/*
 * Lays out the root screen inside the scaffold's padding. The nav host sits under a conditional
 * overlay driven by the loading-overlay flag, then come the root overlays and the snackbar host.
 * The tab row, fed by the busy, tab and cart states, comes last.
 */
package it.rallenex.rallenex.feature.root

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.ConditionalOverlay
import navhost.NavHostHandle
import navstate.NavigationState
import overlay.OverlayHost
import rootsupport.HomeClickCallback
import rootsupport.RootTabRow

@Composable
fun RootScreenContent2(
  innerPadding: PaddingValues,
  activity: RootActivity,
  navigation: NavigationState,
  navHost: NavHostHandle
) {
  val viewModel = activity.viewModel

  // Box stacks its children in declaration order, so the overlays, the snackbar host and the tab
  // row declared after the nav host draw on top of it; the tab row is pinned bottom centre.
  Box(modifier = Modifier
    .padding(innerPadding)
    .fillMaxSize()
  ) {
    // NavHost Content
    ConditionalOverlay(
      null,
      0L,
      viewModel.loadingOverlayVisible.value,
      { RootNavHost(navigation, activity, navHost) },
      null
    )

    OverlayHost { RootOverlays(activity) }

    SnackbarHost(viewModel.snackbarHostState) { snackbarData -> Snackbar(snackbarData) }

    // Tab Row
    RootTabRow(
      Modifier.align(Alignment.BottomCenter),
      viewModel.busy.value,
      viewModel.tabState.value,
      viewModel.cartState.observeAsState(0),
      remember(activity) { HomeClickCallback(activity, 0) }
    )
  }
}
