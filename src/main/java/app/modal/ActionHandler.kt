/*
 * Forwards every invoked UiAction to the view model's register method.
 */
package app.modal

import app.architecture.UiAction

class ActionHandler(val viewModel: ModalViewModel) : (UiAction) -> Unit {

    override operator fun invoke(action: UiAction) {
        viewModel.register(action)
    }
}
