package app.screen

import kotlinx.coroutines.CoroutineScope

// Block run by ScreenMediatorRepository.clearScreens: clears the screens of the repository it wraps.
internal fun ScreenMediatorRepository.clearScreensBlock(): suspend CoroutineScope.() -> Unit = {
    localRepository.clearScreens()
}
