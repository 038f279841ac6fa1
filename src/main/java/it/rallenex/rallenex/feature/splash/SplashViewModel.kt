/*
 * Holds splash-screen state: a SplashScreen LiveData that only this class can write, a
 * pendingRoute any caller may set, and a coroutine started at construction that runs loadSplash.
 * Calls to ScreenViewModel members are forwarded to the given ScreenState.
 */
package it.rallenex.rallenex.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.screen.SplashScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import screen.ScreenState
import screen.ScreenViewModel
import storage.StorageViewModel

internal class SplashViewModel(
    private val sharedViewModel: ScreenState,
    private val storageViewModel: StorageViewModel,
    private val navigationHandler: NavigationHandler,
    private val coroutineScope: CoroutineDispatcher,
) : ViewModel(), ScreenViewModel by sharedViewModel {

    /**
     * Mutable backing field; the UI observes it only through the read-only splashScreen.
     */
    private val _splashScreen = MutableLiveData<SplashScreen>()
    val splashScreen: LiveData<SplashScreen> = _splashScreen

    /**
     * Starts as null and stays null until a caller assigns it.
     */
    var pendingRoute: String? = null

    init {
        // Runs once per instance, and stops if the ViewModel is cleared.
        viewModelScope.launch { loadSplash() }
    }
}
