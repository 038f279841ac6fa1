package app.auth.email


class EmailAuthScreenLoader(private val viewModel: EmailAuthViewModel) {
    /**
     * Fetches the screen texts. A null result leaves the current state unchanged.
     */
    suspend fun load() {
        val data = viewModel.screenDelegate.getData(
            { viewModel.screenDelegate.screenRepository.getEmailAuth() },
            null
        )
        data
            ?.also {
                viewModel.state = viewModel.state.copy(screen = it)
            }
    }
}
