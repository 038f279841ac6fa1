/*
 * Models a request outcome as loading, success or error, with optional data and Throwable. The
 * companion builds each subclass, and map transforms data while keeping the outcome kind.
 */
package app.resource

sealed class Resource<out T>(
        val status: Status,
        open val data: T?,
        open val error: Throwable?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Resource<*>

        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Gives 31*(961*status + data) + error. For example, hashes 1, 2 and 3 give 31*(961+2)+3 =
        // 29856.
        var result = status.hashCode() * 961
        result = 31 * (result + (data?.hashCode() ?: 0))
        result += error?.hashCode() ?: 0
        return result
    }
    override fun toString(): String {
        return "Resource { status=$status, data=$data, error=$error }"
    }

    /**
     * The same outcome with its data passed through [transform]; an error keeps its error.
     */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Success -> Success(transform(data))
        is ErrorResource -> ErrorResource(error)
        is Loading -> Loading(data?.let(transform))
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    /**
     * loading defaults data to null; error needs T given explicitly, since no data infers it.
     */
    companion object {
        fun <T> loading(data: T? = null) = Loading(data)
        fun <T> success(data: T) = Success(data)
        fun <T> error(error: Throwable) = ErrorResource<T>(error)
    }
}
