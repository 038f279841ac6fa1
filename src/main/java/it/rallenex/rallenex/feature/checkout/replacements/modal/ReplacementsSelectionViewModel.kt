/*
 * Backs a list screen for choosing replacements. The constructor decodes ReplacementsSelectionArgs
 * from the SavedStateHandle and copies the title, subtitle, empty message, source and navigation
 * arguments into fields. It then creates the snapshot state, calls setUp and launches a load job
 * and a sync job on taskScope. Everything the ListScreenViewModel base and RequestHost need is
 * forwarded to sharedDependencies, from events, loading, messages and paging to API calls. The
 * list state itself lives in state and is read and written through stateValue.
 */
package it.rallenex.rallenex.feature.checkout.replacements.modal

import app.navigation2.NavigationHandler

import replacementsdata.ReplacementsRepository

import snapshotpolicy.SnapshotPolicies

import concurrency.TaskScope
import concurrency.launchTask
import concurrency.taskScope

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import streams.StateStream

import listscreen.ListScreenViewModel

import coroutinecontext.ErrorHandler

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs

import analytics.AnalyticsReporter
import analytics.ReplacementsAnalytics

import common.NetworkResult

import delegates.RequestHost
import delegates.SharedDependencies

import stateholders.createState

import selection.ReplacementsLoadJob
import selection.ReplacementsSyncJob
import selection.SelectionState

class ReplacementsSelectionViewModel(
    val navigationHandler: NavigationHandler,
    val repository: ReplacementsRepository,
    val applicationScope: TaskScope,
    errorHandler: ErrorHandler,
    val sharedDependencies: SharedDependencies,
    analytics: ReplacementsAnalytics,
    savedStateHandle: SavedStateHandle
) : ListScreenViewModel<SelectionState>(sharedDependencies), RequestHost {

    val analytics: AnalyticsReporter = analytics

    val title: String

    val subtitle: String

    val emptyMessage: String


    val source: String

    val navigationArgs: Map<String, Any?>?


    val state: ParcelableSnapshotMutableState<SelectionState>

    init {
        // The navigation arguments are decoded once; missing values fall back to defaults.
        val args = savedStateHandle.get<String>("replacementsSelectionArgs")?.let { encoded ->
            ReplacementsSelectionArgs.navType.parse(encoded) as ReplacementsSelectionArgs?
        }
        title = args?.title.orEmpty()
        subtitle = args?.subtitle.orEmpty()
        emptyMessage = args?.emptyMessage.orEmpty()
        // With no args, source becomes "cart", and navigationArgs stays null when args or its
        // navigationArgs are absent.
        source = args?.source ?: "cart"
        navigationArgs = args?.navigationArgs?.getArgs()

        // State starts as SelectionState(0) and is created before setUp and the jobs run, so they
        // never see an uninitialized property.
        state = createState(SelectionState(0), SnapshotPolicies.DEFAULT)

        setUp()
        // Only the load job gets errorHandler; the sync job is launched without one.
        taskScope.launchTask(errorHandler, block = ReplacementsLoadJob(this, null))
        taskScope.launchTask(block = ReplacementsSyncJob(this, null))
    }

    override val events: MutableLiveData<*>
        get() = sharedDependencies.events

    /**
     * Reads and writes go straight to the snapshot state, so changes the base class makes are
     * visible to anything observing state.
     */
    override var stateValue: SelectionState
        get() = state.value
        set(value) {
            state.value = value
        }

    /**
     * withItems and withLoading let the base class change items and loading through copy without
     * knowing the other fields of SelectionState.
     */
    override fun SelectionState.withItems(items: ArrayList<*>): SelectionState =
        copy(items = items)

    override fun SelectionState.withLoading(isLoading: Boolean): SelectionState =
        copy(isLoading = isLoading)

    override val loadingState: StateStream<*>
        get() = sharedDependencies.loadingState

    override val messages: MutableLiveData<*>
        get() = sharedDependencies.messages

    override val pagingState: StateStream<*>
        get() = sharedDependencies.pagingState

    /**
     * Delegated to sharedDependencies, with isPaging and the operation passed through unchanged.
     */
    override suspend fun <T> callApi(
        isPaging: Boolean,
        operation: suspend () -> NetworkResult<ApiResponse<T>>
    ): T = sharedDependencies.callApi(isPaging, operation)
}
