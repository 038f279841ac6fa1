/*
 * Turns each Boolean from the view model's dependency errors into a show or hide screen error
 * event.
 */
package app.architecture

class StringsStateCollector(private val viewModel: StateViewModel<*>) {

    suspend fun collect() {
        viewModel.dependencies.errors.collect { m ->
            viewModel.sendEvent(if (m) ScreenError.ShowScreenError.INSTANCE else ScreenError.HideScreenError.INSTANCE)
        }
    }
}
