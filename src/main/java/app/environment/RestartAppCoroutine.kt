/*
 * Restarting only clears the screen data repository.
 */
package app.environment

class RestartAppCoroutine(private val viewModel: EnvironmentsViewModel) {

    suspend operator fun invoke() {
        viewModel.screenDataRepository.clear()
    }
}
