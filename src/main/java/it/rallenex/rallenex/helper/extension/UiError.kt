package it.rallenex.rallenex.helper.extension

import app.dynamictext.ErrorResponseParser

/**
 * An error as the screens show it: the message to display and the extra information the backend
 * sent with it (for instance a "next_link" to open instead).
 */
class UiError(val message: String, val extras: Map<*, *>?)

/**
 * Reads the error through ErrorResponseParser: the backend's error body for an HTTP error,
 * otherwise the throwable's message.
 */
fun Throwable.toUiError(): UiError {
    val response = ErrorResponseParser.toErrorResponse(this)
    return UiError(response.error, response.information)
}
