/*
 * An error Resource with no data; error and exception return one Throwable.
 */
package app.resource

class ErrorResource<out T>(error: Throwable) : Resource<T>(
    Resource.Status.ERROR,
    null,
    error
) {
    val exception: Throwable = error

    override val error: Throwable
        get() = exception
}
