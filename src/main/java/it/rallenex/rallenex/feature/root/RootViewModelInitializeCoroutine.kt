package it.rallenex.rallenex.feature.root

import app.dynamictext.resourceApiCall
import app.logging.Logger
import app.navigation2.AppRoute
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Success
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.feature.root.RootViewModel.LoginMode
import kotlinx.coroutines.withContext

/**
 * Fetches the init data and routes. Only Success and ErrorResource act; Loading returns without
 * routing. Skipping open tracking (a recreated activity) also skips all navigation.
 */
suspend fun RootViewModel.initializeCoroutine(
  skipOpenTracking: Boolean,
  screenName: LoginMode,
  nextRoute: String?,
) {
  // The init call through the push view model, which then syncs the push token and stores the
  // notification status (the logout reads it).
  @Suppress("UNCHECKED_CAST")
  val initResponse = withContext(ioDispatcher) { rootViewModel.syncPushToken() as app.resource.Resource<it.rallenex.rallenex.data.source.network.response.ApiResponse<Init>> }

  when (initResponse) {
    is Loading -> return
    is Success -> {
      val initData = initResponse.data.data

      // Also hands the answer to the soft update prompt (InitDataViewModel.InitResponse).
      initDataViewModel.applyInitData(initData)

      // Update ReCaptcha configuration
      recaptchaHandler.setupRecaptcha(initData.appData.recaptchaConfiguration)

      if (skipOpenTracking) return

      // Navigation Logic
      if (screenName == LoginMode.LOGIN) {
        loadingScreenData.value = Event(true)
      } else if (!consentService.isEnabled) {
        openNextRoute(nextRoute, initData)
      } else {
        // With consent enabled, routing waits until the consent configuration callback runs.
        consentService.addListener { openNextRoute(nextRoute, initData) }
      }
    }
    is ErrorResource -> {
      val msg = "Init failed: ${initResponse.error.message}"
      firebase.log(msg)
      Logger.logError(initResponse.error)
      showMessage(msg)
    }
  }
}

/**
 * An explicit nextRoute wins over the init's nextLink; with neither, the start (splash) screen
 * opens.
 */
internal fun RootViewModel.openNextRoute(nextRoute: String?, initData: Init) {
  val targetRoute = nextRoute ?: initData.nextLink.takeIf { it.isNotBlank() }
  if (targetRoute == null) {
    navigationHandler.navigateToRoute(
      AppRoute.DefaultRoute("splash", pattern = "splash?commonArgs={commonArgs}&link={link}")
    )
  } else {
    navigationHandler.navigateWithArgs(targetRoute, replace = true)
  }
}
