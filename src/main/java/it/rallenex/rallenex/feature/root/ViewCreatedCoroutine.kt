/*
 * Fetches remote config, launches initialization in the view model scope, then logs app_open with
 * the screen reader flag unless open tracking is skipped.
 */
package it.rallenex.rallenex.feature.root

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import it.rallenex.rallenex.feature.root.RootViewModel.LoginMode

suspend fun RootViewModel.viewCreatedCoroutine(
  screenName: LoginMode,
  nextRoute: String?,
  skipOpenTracking: Boolean,
  isScreenReaderActive: Boolean?
) {
  remoteConfig.fetchValues()

    // Launch initialization logic
    viewModelScope.launch {
        // Launched, not awaited, so app_open tracking runs without waiting for init.
        initializeCoroutine(skipOpenTracking, screenName, nextRoute)
    }

    // Track App Open
    if (!skipOpenTracking) {
        // A null reading counts as false.
        val screenReaderState = if (isScreenReaderActive == true) "true" else "false"
        trackingService.logEventWithParams(
            "app_open",
            mapOf("screen_reader_enabled" to screenReaderState)
        )
    }
}
