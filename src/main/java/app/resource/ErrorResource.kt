package app.resource

class ErrorResource<out T : Any>(error: Throwable) : Resource<T>(
    Resource.Status2.ERROR,
    null,
    error
) {
    val exception: Throwable = error

    /**
     * Narrowed to non-null, because the constructor always takes a Throwable.
     */
    override fun getError(): Throwable {
        return exception
    }
}
