package it.rallenex.rallenex.feature.root

import androidx.lifecycle.viewModelScope
import connectivity.hasInternetAccess
import deeplink.openDeepLink
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger as Logger2
import app.resource.Event
import resource.Failure
import app.resource.Loading
import app.resource.Success
import rootsupport.ConnectionState
import it.rallenex.rallenex.feature.root.RootViewModel.LoginMode

/**
 * Only Success and Failure act; Loading returns without routing. Skipping open tracking also skips
 * all navigation.
 */
suspend fun RootViewModel.initializeCoroutine(
  skipOpenTracking: Boolean,
  screenName: LoginMode,
  nextRoute: String?,
) {
  val initResponse = withContext(ioDispatcher) { remoteConfig.fetchInit() }

  when (initResponse) {
    is Loading -> return
    is Success -> {
      val initData = initResponse.value.data

      initDataViewModel.handleInit(initData)

      // Set user identity for tracking
      val userId = userSession.get()?.userId
      val customer = initData.customerInfo
      trackingService.setUser(userId, customer?.firstName, customer?.lastName)
      
      handleInit(initData)
      
      // Update ReCaptcha configuration
      val recaptchaConfig = initData.appData.recaptchaConfiguration
      recaptchaHandler.fetch(recaptchaConfig)

      val screens = screenLoader.load {
        // Check internet access
        val isInternetConnected = withContext(ioDispatcher) { hasInternetAccess(network) }

        withContext(mainDispatcher) {
          _connection.value = Event(Pair(true, ConnectionState(isInternetConnected, true)))
        }
      }

      // A null screen load stops here, so no loading flag or navigation is set.
      if (screens == null) return
      
      if (skipOpenTracking) return 

      // Navigation Logic
      if (screenName == LoginMode.LOGIN) {
        _loading.value = Event(true)
      } else {
        if (!consentService.isEnabled) {
            // An explicit nextRoute wins over the init's nextLink; with neither, the start screen
            // opens.
            val targetRoute = nextRoute ?: initData.nextLink
            if (targetRoute == null) {
                viewModelScope.launch {
                    openStartScreen()
                }
            } else {
                navigationHandler.navigateWithArgs(targetRoute, replace = true)
            }
        } else {
            // With consent enabled, routing waits until the consent configuration callback runs.
            consentService.onConfigure {
              onConsentConfigured(nextRoute, initData)
            }
        }
      }
    }
    is Failure -> {
      val msg = "Init failed: ${initResponse.error.message}"
      firebase.recordMessage(msg)
      Logger2.logError(initResponse.error)
      // Failure handling runs in its own coroutine on the IO dispatcher.
      viewModelScope.launch(ioDispatcher) { handleInitFailure() }
    }
  }
}
