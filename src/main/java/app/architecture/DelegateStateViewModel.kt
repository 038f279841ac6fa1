package app.architecture

import androidx.lifecycle.viewModelScope
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Loading and error state come from the injected delegate; the view model holds none of its own.
 * (The Kotlin form of app/architecture/StateViewModel.java.)
 */
abstract class StateViewModel<T : ScreenUiState>(
    val dependencies: ScreenViewModelDelegate,
    networkManager: RecaptchaRunner? = null,
) : MutableStateViewModel<T>(null, networkManager), RecaptchaStateSource by dependencies {

    override fun getLoadingFlows(): List<Flow<Boolean>> = listOf(dependencies.flow)

    final override fun initNetworkDelegate() {
        super.initNetworkDelegate()
        // Launched in viewModelScope after the base setup, so the collector is cancelled when the
        // view model is cleared.
        viewModelScope.launch { StringsStateCollector(this@StateViewModel).collect() }
    }
}
