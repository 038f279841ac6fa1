package app.ui.compose2

import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment

/**
 * The notes screen's save button (the compiled screen-action lambda's JallaVoFragment kind, in its own class so the
 * screen does not reach the other kinds).
 */
class SaveNotesAction(private val target: JallaVoFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        val fragment2 = target
        val viewModelFactory = fragment2.viewModelFactory ?: return Unit
        val s = fragment2.binding.notesInput.text.toString()
        // Notes over 255 characters are ignored rather than cut, and the screen stays
        // open.
        if (s.length > 255) return Unit
        val productId = viewModelFactory.productId
        // At zero quantity the notes are written straight to the cart, trimmed, and
        // the screen closes. Otherwise saveClicked receives the untrimmed text.
        if (viewModelFactory.quantity == 0f) {
            viewModelFactory.cartUpdate.update(viewModelFactory.cartId, productId, s.trim())
            viewModelFactory.navigationHandler.navigate(null, null)
        } else viewModelFactory.saveClicked(CartRequestItem(id = productId, notes = s), s)
        return Unit
    }
}
