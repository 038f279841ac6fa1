package app.cart

import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Runs block with the body of a successful response, then hands the same resource on; loading and
 * error resources pass through untouched.
 */
internal suspend inline fun <T> Resource<ApiResponse<T>>.mapOnSuccess(
    block: suspend (T) -> Unit
): Resource<ApiResponse<T>> {
    if (this is Success) block(data.data)
    return this
}
