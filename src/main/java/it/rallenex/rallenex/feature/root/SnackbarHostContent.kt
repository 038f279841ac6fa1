/*
 * Renders one snackbar through the design system's snackbarContent, with a dismiss callback bound
 * to the activity.
 */
package it.rallenex.rallenex.feature.root

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.callbacks.CheckoutSectionCallback
import designsystem.snackbarContent

@Composable
fun SnackbarHostContent(
  snackbarData: SnackbarData,
  activity: RootActivity
) {
  // Remembered per activity, so recomposition reuses one callback.
  val onDismiss = remember(activity) {
    CheckoutSectionCallback(activity, 1)
  }

  snackbarContent(snackbarData, onDismiss)
}
