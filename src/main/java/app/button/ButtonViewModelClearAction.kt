/*
 * Function object that clears the store selection by calling selectStore with null.
 */
package app.button

class ButtonViewModelClearAction(private val receiver: ButtonViewModel) : () -> Unit {
    override fun invoke() {
        receiver.selectStore(null)
    }
}
