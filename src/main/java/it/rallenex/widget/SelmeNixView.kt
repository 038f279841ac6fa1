/*
 * A contract for the SelmeNix card entry. It has text properties, a valid indicator and an error
 * that the presenter shows or clears, and outside touches are handed in as MotionEvents.
 */
package it.rallenex.widget

import android.view.MotionEvent

/** What the presenters drive on a SelmeNixWidget. */
interface SelmeNixView {
    var logo: String?
    var title: CharSequence?
    var subtitle: CharSequence?
    var cardNumberNotEdited: CharSequence?
    var cardNumber: CharSequence?
    var hint: CharSequence?
    fun showValidIndicator()
    fun hideValidIndicator()
    var button: CharSequence?
    fun clearError()
    fun showError(error: String)
    fun handleTouchOutside(event: MotionEvent)
}
