/*
 * Screen event that carries a thrown error as a failure.
 */
package app.architecture

sealed class FailureEvent : ScreenEvent() {

    data class ThrowableFailure(val error: Throwable) : FailureEvent()

}
