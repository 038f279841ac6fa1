package app.resource

/**
 * A finished request with its data, narrowed to non-null.
 */
class Success<out T>(override val data: T) : Resource<T>(
    Resource.Status.SUCCESS,
    data,
    null
)
