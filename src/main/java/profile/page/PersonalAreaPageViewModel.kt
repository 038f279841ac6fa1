package profile.page

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenUiState
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Resource
import app.screendata.DataConverters
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalAreaPageViewModel @Inject constructor(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    screenEventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
    val repository: ProfileServices
) : BaseWidgetScreenViewModel(
    coroutineScopeHolder = delegateScope,
    screenDataDelegate = screenDataViewModelDelegate,
    settingsHolder = settingsHolder,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    screenEventBus = screenEventBus,
    uiEvents = uiEvents
) {
    /**
     * Read once at construction, so later changes to the saved state do not reach args.
     */
    val args: CommonArgs = ArgsReader.read(savedStateHandle)
    /**
     * Structural equality means setting an equal copy of the state does not notify observers.
     */
    private val state = mutableStateOf(PersonalAreaUiState(), structuralEqualityPolicy())

    init {
        initNetworkDelegate()
        // Personal information and payments are loaded through refreshIfNeeded()
        when (args.link) {
            "profile/personal-information",
            "profile/payments" -> Unit
            else -> loadData()
        }
    }

    override fun getState(): ScreenUiState = state.value

    override fun setState(newState: ScreenUiState) {
        // Throws ClassCastException if given any other ScreenUiState subtype.
        state.value = newState as PersonalAreaUiState
    }

    override fun combineLoadings(
        uiState: ScreenUiState,
        list: ArrayList<Any>,
    ): ScreenUiState {
        // Replaces the whole loading list rather than merging into it.
        return (uiState as PersonalAreaUiState).copy(loading = list)
    }

    override fun withLoading(
        uiState: ScreenUiState,
        loading: Boolean,
    ): ScreenUiState {
        // The boolean flag maps onto isRefreshing; the loading list is left unchanged.
        return (uiState as PersonalAreaUiState).copy(isRefreshing = loading)
    }


    fun loadData() {
        // Unmapped links yield null, so nothing is fetched and the default state remains.
        val source: (suspend () -> Resource<ApiResponse<ScreenData>>)? = when (args.link) {
            "profile/legal" ->
                suspend { repository.getLegalPage() }
            "profile/payments" ->
                suspend { repository.getPaymentsPage() }
            "profile/benefits" ->
                suspend { repository.getBenefitsPage() }
            "profile/personal-information" ->
                suspend { repository.getPersonalInformationPage() }
            "profile/help" ->
                suspend { repository.getHelpPage() }
            else -> null
        }

        source?.let {
            viewModelScope.launch {
                // Each call launches a new coroutine on viewModelScope, cancelled when the
                // ViewModel is cleared.
                DataConverters.fetchScreenDataDefault(this@PersonalAreaPageViewModel, false, it)
            }
        }
    }

    /**
     * Only the two links skipped in init load here, so repeated calls refetch just those pages;
     * other links do nothing.
     */
    fun refreshIfNeeded() {
        when (args.link) {
            "profile/personal-information",
            "profile/payments" -> loadData()
        }
    }
}
