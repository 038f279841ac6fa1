package app.architecture

class StringsStateCollector(private val viewModel: StringsScreenViewModel<ScreenUiState>) {

    /**
     * Suspends while errorState emits, posting a show event for true and a hide event for false.
     */
    suspend fun collect() {
        viewModel.dependencies.errorState.collect { m ->
            viewModel.postEvent(if (m) ScreenError.ShowScreenError else ScreenError.HideScreenError)
        }
    }
}
