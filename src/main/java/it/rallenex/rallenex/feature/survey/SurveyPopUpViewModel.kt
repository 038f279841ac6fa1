/*
 * View model for a survey pop-up: it takes the survey id from the saved navigation state and loads
 * that survey once, on creation, into Compose state.
 */
package it.rallenex.rallenex.feature.survey

import analytics.AnalyticsTracker
import analytics.DefaultAnalyticsTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseViewModel
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import request.DefaultRequestExecutor
import request.RequestExecutor
import surveypopup.SurveyPopUpUiState

class SurveyPopUpViewModel(
    private val navigationHandler: NavigationHandler,
    analyticsTracker: DefaultAnalyticsTracker,
    private val requestExecutor: DefaultRequestExecutor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SurveyPopUpUiState>(requestExecutor), RequestExecutor by requestExecutor {

    private val analyticsTracker: AnalyticsTracker = analyticsTracker

    /**
     * A missing argument becomes an empty string, which is still passed to getSurvey.
     */
    private val surveyId: String = savedStateHandle.get<String>("surveyId").orEmpty()

    override var state by mutableStateOf(SurveyPopUpUiState())

    override fun SurveyPopUpUiState.copyWithLoading(isLoading: Boolean): SurveyPopUpUiState =
        copy(isLoading = isLoading)
    override fun SurveyPopUpUiState.copyWithoutLoading(loadingKeys: ArrayList<Int>): SurveyPopUpUiState =
        copy(loadingKeys = loadingKeys)

    init {
        setUp()

        // The fetch goes through execute with true as its first argument. Whatever it returns
        // replaces state.survey, while the other fields keep their values.
        viewModelScope.launch {
            val survey = execute(true) { analyticsTracker.getSurvey(surveyId) }
            state = state.copy(survey = survey)
        }
    }

}
