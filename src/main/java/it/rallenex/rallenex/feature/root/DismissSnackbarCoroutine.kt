package it.rallenex.rallenex.feature.root

import kotlinx.coroutines.delay
import snackbar.SnackbarMessage

suspend fun RootActivity.dismissSnackbarCoroutine(message: SnackbarMessage) {

  delay(message.durationMillis)

  val job = viewModel.snackbarJob

  // After the message duration, only a still-active job is cancelled.
  if (job != null && job.isActive) {
    viewModel.snackbarJob?.cancel()
  }
}
