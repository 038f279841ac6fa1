package it.rallenex.rallenex.feature.root

import kotlinx.coroutines.delay
import androidx.compose.material3.SnackbarDuration
import app.snackbar.SnackbarMessage

suspend fun RootActivity.dismissSnackbarCoroutine(message: SnackbarMessage) {

  // Material's snackbar durations: 4 s short, 10 s long; an indefinite one is never dismissed here.
  val durationMillis = when (message.duration) {
    SnackbarDuration.Short -> 4_000L
    SnackbarDuration.Long -> 10_000L
    SnackbarDuration.Indefinite -> return
  }
  delay(durationMillis)

  val job = viewModel.snackbarJob

  // After the message duration, only a still-active job is cancelled.
  if (job != null && job.isActive) {
    viewModel.snackbarJob?.cancel()
  }
}
