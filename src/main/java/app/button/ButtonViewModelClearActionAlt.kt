/*
 * Function object that passes a null store id to selectStore when invoked.
 */
package app.button

class ButtonViewModelClearActionAlt(private val receiver: ButtonViewModel) : () -> Unit {
    override fun invoke() {
        receiver.selectStore(null)
    }
}
