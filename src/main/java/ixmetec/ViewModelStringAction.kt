/*
 * Adapts the view model's onEvent to a two-string function type used for link clicks.
 */
package ixmetec

import it.rallenex.rallenex.feature.checkout.ixmetec.IxmeTecViewModel

class ViewModelStringAction(private val receiver: IxmeTecViewModel): (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        receiver.onEvent(p1, p2)
    }
}
