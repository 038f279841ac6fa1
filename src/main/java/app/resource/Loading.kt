package app.resource

/**
 * A request still running; it may carry the data known so far.
 */
class Loading<out T>(data: T? = null) : Resource<T>(
    Resource.Status.LOADING,
    data,
    null
)
