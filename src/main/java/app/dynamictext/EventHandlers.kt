/*
 * Shows the error text carried by a failed error-response event in the alert view.
 */
package app.dynamictext

import app.ui.alert.AlertView
import app.architecture.ErrorResponseEvent

internal fun AlertView.applyEvent(event: ErrorResponseEvent) = when (event) {
    is ErrorResponseEvent.ErrorResponseFailure -> {
        showMessage(event.errorModel.error)
    }
}
