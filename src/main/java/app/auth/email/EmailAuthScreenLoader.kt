package app.auth.email

import it.rallenex.rallenex.data.model.screen.EmailAuthScreen

class EmailAuthScreenLoader(private val viewModel: EmailAuthViewModel) {
    /**
     * Fetches the screen texts. A null result leaves the current state unchanged.
     */
    suspend fun load() {
        val data = viewModel.screenDelegate.getData(
            { viewModel.screenDelegate.screenRepository.getEmailAuth() },
            null
        ) as EmailAuthScreen?
        data
            ?.also {
                viewModel.state = viewModel.state.copy(screen = it)
            }
    }
}
