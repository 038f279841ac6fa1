/*
 * Defines the screen event that carries an optional error message.
 */
package app.auth.email

import app.architecture.ScreenEvent

sealed class EmailAuthResult : ScreenEvent() {
    data class ShowError(
        val error: String?
    ) : EmailAuthResult()
}
