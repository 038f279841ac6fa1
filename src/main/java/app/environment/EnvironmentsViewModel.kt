package app.environment

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.coroutine.IoDispatcher
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.debug.DebugNetworkRepository
import environment.DynamicEnvironment
import environment.Environment
import environment.EnvironmentHandler
import environment.StaticEnvironment.MOCK as MockEnvironment
import app.navigation2.AppNavigator
import app.resource.Success
import app.screendata2.ScreenDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnvironmentsViewModel(
  delegateScope: CoroutineScopeHolder,
  val environmentHandler: EnvironmentHandler,
  val navigationHandler: AppNavigator,
  val settingsStore: DebugNetworkRepository,
  val screenDataRepository: ScreenDataStore,
  private val delegate: NetworkStatusDelegate,
  savedStateHandle: SavedStateHandle,
  val savedStateWrapper: IoDispatcher,
):
  MutableStateViewModel<EnvironmentsUIState>(delegateScope, delegate), RecaptchaRunner by delegate {

  /**
   * The title and message come from the saved-state keys "title" and "message" and are sanitized
   * first; a missing key leaves that field null.
   */
  override var state: EnvironmentsUIState by mutableStateOf(
    EnvironmentsUIState(
      title = savedStateHandle.get<String>("title")?.sanitize()?.toAnnotatedText(),
      message = savedStateHandle.get<String>("message")?.sanitize()?.toAnnotatedText(),
    )
  )

  /**
   * initNetworkDelegate runs before both coroutines start, so the delegate is set up before the
   * first load goes through it.
   */
  init {
    initNetworkDelegate()
    viewModelScope.launch { InitialLoadCoroutine(this@EnvironmentsViewModel)() }
    viewModelScope.launch { ObserveEnvironmentIdCoroutine(this@EnvironmentsViewModel)() }
  }

  override fun EnvironmentsUIState.withEvents(events: ArrayList<ScreenEvent>): EnvironmentsUIState =
    // Returns a copy with only the events replaced; the state passed in is left unchanged.
    copy(events = events)

  override fun EnvironmentsUIState.withLoading(loading: Boolean): EnvironmentsUIState =
    copy(loading = loading)

  /**
   * Loads the dynamic environments and stores them in the UI state.
   */
  internal suspend fun loadEnvironments() {
    // Loading is shown, but errors are not. If the result is not a Success, the previous dynamic
    // environments stay as they were.
    val resource = delegate.fetchData(
      showLoader = true,
      showError = false,
      block = LoadDynamicEnvironmentsCoroutine(this)::invoke
    )

    if (resource is Success) {
      val finalList = mutableListOf<DynamicEnvironment>()
      val yodaEnvs = resource.data.yoda.envs
      // MaceWindu environments are only looked up by the key that a Yoda environment points to,
      // never listed on their own.
      val maceWindEnvs = resource.data.maceWindu.envs

      // Process Yoda environments as primary source
      yodaEnvs.entries.forEach { (deployEnvId, env) ->
        // Skip if Yoda environment is missing required data
        if (env.name == null || env.branch == null) return@forEach

        // Attempt to find matching MaceWindu environment
        val mwEnvKey = env.services?.maceWindu
        // A MaceWindu match counts only if its name and branch are both non-empty; otherwise
        // mwText stays null.
        val mwEnv = mwEnvKey?.let { maceWindEnvs[it] }?.takeIf { mwEnv ->
          !mwEnv.name.isNullOrEmpty() && !mwEnv.branch.isNullOrEmpty()
        }

        // For example, a deployEnvId of 12 gives "sm-qa-12", and a MaceWindu key of 7 gives
        // "mace-windu-qa-7".
        val smEnvId = "sm-qa-$deployEnvId"
        val yodaText = "YODA: ${env.name}|${env.branch}"
        val mwText: String? = mwEnv?.let { "MW: ${it.name}|${it.branch}" }
        // This is built from the key alone, so it can be set even when mwEnv was dropped.
        val mwEnvId: String? = mwEnvKey?.let { "mace-windu-qa-$it" }
        finalList.add(DynamicEnvironment(smEnvId, mwEnvId, yodaText, mwText))
      }

      withContext(Dispatchers.Main) {
        val currentState = state
        // The whole list is replaced, in the iteration order of the Yoda map.
        setUiState(currentState.copy(dynamicEnvironments = finalList))
      }
    }
  }

  fun setUiState(state: EnvironmentsUIState) {
    this.state = state
  }

  /**
   * Sets the environment to which user wants to navigate.
   *
   * @param environment User-selected environment to navigate to
   * @return true if the environment could be changed, false otherwise
   */
  fun setEnvironment(environment: Environment): Boolean {
    // The selection and input visibility are stored before the check below, so they apply even
    // when this returns false.
    setUiState(
      state.copy(
        uiSelectedEnv = environment,
        showEnvironmentInput = (environment == MockEnvironment)
      )
    )
    // Be sure to have an id if we selected the mocked environment
    if (environment == MockEnvironment && state.environmentId.isEmpty()) {
      // An empty id means neither the screen data is cleared nor the environment is selected.
      return false
    }

    // Clean all screen data now the environment has changed
    viewModelScope.launch {
      // Clearing runs in a coroutine, so select below may run before it finishes.
      screenDataRepository.clear()
    }
    environmentHandler.saveEnvironment(environment)

    return true
  }

  /**
   * The mock id typed in the dialog: it becomes the stored mock target and the mock environment is
   * selected (EnvironmentSelectionHandler shows a toast while the id is empty).
   */
  fun onEnterEnvironmentId(id: String, context: Context) {
    setUiState(state.copy(environmentId = id))
    if (id.isNotEmpty()) {
      environmentHandler.setMockEnvValue(id)
    }
    EnvironmentSelectionHandler(MockEnvironment, this, context).invoke(MockEnvironment)
  }

  /** Done: with the mock environment selected, the typed id is kept as its target. */
  fun onConfirm() {
    val current = state
    if (current.uiSelectedEnv == MockEnvironment && current.environmentId.isNotEmpty()) {
      environmentHandler.setMockEnvValue(current.environmentId)
    }
  }

}

/** The saved-state text trimmed; blank or "null" counts as missing. */
private fun String.sanitize(): String? = trim().takeIf { it.isNotEmpty() && it != "null" }
