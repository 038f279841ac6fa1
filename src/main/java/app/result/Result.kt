/*
 * Holds an outcome: either a success value or a failure with a nullable Throwable.
 */
package app.result

sealed class Result<out T, out E> {
    data class Success<T>(val value: T) : Result<T, Nothing>()
    data class Failure<E>(val error: Throwable?) : Result<Nothing, E>()
}
