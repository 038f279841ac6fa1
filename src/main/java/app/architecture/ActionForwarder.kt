/*
 * Function object that passes every UiAction straight through to onAction.
 */
package app.architecture

class ActionForwarder(private val onAction: (UiAction) -> Unit) : (UiAction) -> Unit {
    override fun invoke(action: UiAction) {
        onAction(action)
    }
}
