package app.auth.email

import it.rallenex.rallenex.data.model.screen.EmailAuthScreen

class EmailAuthScreenLoader(private val viewModel: EmailAuthViewModel) {
    /**
     * Fetches using the cachedFirst policy. A null result leaves the current state unchanged.
     */
    suspend fun load() {
        val data = viewModel.screenDelegate.getData(
            viewModel.screenDelegate.cachedFirst(),
            null
        ) as EmailAuthScreen?
        data
            ?.also {
                viewModel.setUiState(viewModel.state.copy(screen = it))
            }
    }
}
