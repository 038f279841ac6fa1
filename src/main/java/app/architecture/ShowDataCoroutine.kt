/*
 * Saves the given screen data into the cache of the view model's screen data delegate.
 */
package app.architecture

import it.rallenex.rallenex.data.model.ScreenData

suspend fun ShowDataCoroutine(
    screenScope: BaseWidgetScreenViewModel<*>,
    screenData: ScreenData
) {
    screenScope.screenDataViewModelDelegate.saveToCache(screenData)
}
