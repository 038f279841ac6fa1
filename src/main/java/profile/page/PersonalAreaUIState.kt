package profile.page

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

/**
 * By default it is not loading, has no events, and uses overlay loading.
 */
data class PersonalAreaUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = listOf(),
    override val loadingType: ScreenUiState.LoadingType = ScreenUiState.LoadingType.OVERLAY
) : ScreenUiState()
