/*
 * Forwards each (actionId, text) pair unchanged to the wrapped onActionText function.
 */
package app.conversation4

class ActionTextCallback(val onActionText: Function2<String, String, Unit>) : Function2<String, String, Unit> {
    override fun invoke(actionId: String, text: String) {
        onActionText(actionId, text)
    }
}
