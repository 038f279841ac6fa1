package app.resource

/**
 * Equality and hash go through getData()/getError(), so overrides in subclasses count. Instances
 * of different subclasses are never equal, even with the same status, data and error.
 */
sealed class Resource<out T : Any>(
        val status: Status2,
        private val data: T?,
        private val error: Throwable?
) {
    open fun getData(): T? {
        return data
    }

    open fun getError(): Throwable? {
        return error
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Resource<*>

        if (status != other.status) return false
        if (getData() != other.getData()) return false
        if (getError() != other.getError()) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three values that equals compares. With status hash 1 and no data or
        // error, this gives 961, then 31 * 961 = 29791.
        var result = status.hashCode() * 961
        result = 31 * (result + (getData()?.hashCode() ?: 0))
        result += getError()?.hashCode() ?: 0
        return result
    }
    override fun toString(): String {
        return "Resource { status=$status, data=${getData()}, error=${getError()} }"
    }

    enum class Status2 {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T: Any>loading(data: T? = null) = Loading(data)
        fun <T : Any> error(error: Throwable) = ErrorResource<T>(error)
    }
}
