/*
 * Screen event carrying an error response taken from a network delegate's exception flow.
 */
package app.architecture

import it.rallenex.rallenex.data.source.network.response.ErrorResponse

sealed class ErrorResponseEvent : ScreenEvent() {

    data class ErrorResponseFailure(val errorModel: ErrorResponse<Map<String, Any?>>) : ErrorResponseEvent()

}
