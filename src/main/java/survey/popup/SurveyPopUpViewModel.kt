/*
 * Loads the popup for the survey id held in saved state and exposes it as Compose-observable
 * state. The init block registers the network delegate, then runs the request through execute. On
 * success it copies the title, the content and the first two buttons into state.
 */
package survey.popup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.dynamictext.buildAnnotatedString
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import app.screendata.logWithDefaults
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.source.network.SmApiService
import kotlinx.coroutines.launch

class SurveyPopUpViewModel(
    private val navigationHandler: AppNavigator,
    private val repository: SmApiService,
    private val delegate: NetworkStatusDelegate,
    savedStateHandle: SavedStateHandle
): MutableStateViewModel<SurveyPopUpUIState>(
    networkDelegate = delegate
), RecaptchaRunner by delegate {

    /**
     * Read once at construction. An absent key falls back to an empty string, which is still
     * passed to getSurveyPopupScreen.
     */
    private val surveyId = savedStateHandle
        .get<String>("surveyId") ?: ""

    /**
     * Backed by mutableStateOf, so each reassignment below triggers recomposition of
     * SurveyPopUpScreen.
     */
    override var state: SurveyPopUpUIState by mutableStateOf(SurveyPopUpUIState())

    init {
        initNetworkDelegate()

        viewModelScope.launch {
            // A null result from execute ends the coroutine and leaves state at its defaults.
            val response = execute {
                resourceApiCall {
                    repository.getSurveyPopupScreen(surveyId)
                }
            } ?: return@launch

            // Buttons are split by position: index 0 becomes proceed and index 1 becomes dismiss.
            // getOrNull keeps a one-button list from throwing.
            state = state.copy(
                title = response.title.buildAnnotatedString(),
                content = response.content.buildAnnotatedString(),
                buttonProceed = response.buttons?.firstOrNull(),
                buttonDismiss = response.buttons?.getOrNull(1)
            )
        }
    }

    /**
     * The base class calls these two hooks to replace only the events or the loading flag on the
     * current state.
     */
    override fun SurveyPopUpUIState.withEvents(events: ArrayList<ScreenEvent>): SurveyPopUpUIState {
        return copy(events = events)
    }

    override fun SurveyPopUpUIState.withLoading(forceLoading: Boolean): SurveyPopUpUIState {
        return copy(loading = forceLoading)
    }

    /** Opens the link of the popup's proceed button. */
    fun onProceedClicked(button: Button) {
        navigationHandler.logWithDefaults(button.link)
    }
}
