/*
 * Launches PageLoadEffect in scope with the repository, index, shouldExpand, widgetId and
 * expandedState. invoke returns at once without waiting for it to finish.
 */
package app.architecture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetToggleHandler(
    private val scope: CoroutineScope,
    private val repository: G.O_2,
    private val expandedState: Y.n0_2<*>
) : (String, Int, Boolean) -> Unit {
    override fun invoke(widgetId: String, index: Int, shouldExpand: Boolean) {
        scope.launch(block = PageLoadEffect(repository, index, shouldExpand, widgetId, expandedState, null))
    }
}
