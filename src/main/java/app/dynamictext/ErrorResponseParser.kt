package app.dynamictext

import app.dsl.ConfigBuilder.buildConfig
import app.logging.Logger
import app.resource.Resource
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import java.io.IOException
import retrofit2.HttpException

internal fun Throwable.toErrorResponse(): ErrorResponse<Map<*, *>> {
    if (this is HttpException) {
        val errorType = Types.newParameterizedType(
            ErrorResponse::class.java,
            Map::class.java
        )
        val adapter = buildConfig { }
            .adapter<ErrorResponse<Map<*, *>>>(errorType)
        // string() reads the error body, which can only be read once.
        val responseBody = this.response()?.errorBody()?.string()
        return try {
            // A missing body throws, so it takes the same fallback as an IOException while
            // parsing.
            responseBody?.let { adapter.fromJson(it) }
                ?: throw IOException("null errorBody $this")
        } catch (e: IOException) {
            Logger.d(e)
            // Falls back to the HTTP status message.
            ErrorResponse(this.message())
        } catch (e: JsonDataException) {
            Logger.d(e)
            ErrorResponse(this.message())
        }
    } else {
        // Gives an empty string when the throwable has no message.
        return ErrorResponse(this.localizedMessage ?: this.message ?: "")
    }
}

/**
 * A failed resource's error as an ErrorResponse whose information is a [T]: the parsed error body
 * of an HTTP error, else the error's message alone.
 */
inline fun <reified T> Resource<*>.toErrorResponse(): ErrorResponse<T> = errorResponseOf(error, T::class.java)

/** See [toErrorResponse]: the error body read with [type] as the information's type. */
fun <T> errorResponseOf(error: Throwable?, type: Class<T>): ErrorResponse<T> {
    if (error is HttpException) {
        val adapter = buildConfig { }
            .adapter<ErrorResponse<T>>(Types.newParameterizedType(ErrorResponse::class.java, type))
        val responseBody = error.response()?.errorBody()?.string()
        return try {
            responseBody?.let { adapter.fromJson(it) } ?: throw IOException("null errorBody $error")
        } catch (e: IOException) {
            Logger.d(e)
            ErrorResponse(error.message())
        } catch (e: JsonDataException) {
            Logger.d(e)
            ErrorResponse(error.message())
        }
    }
    return ErrorResponse(error?.localizedMessage ?: error?.message ?: "")
}

/**
 * Reads a failed call's error into an ErrorResponse: the parsed error body of an HTTP error, else
 * the throwable's message.
 */
object ErrorResponseParser {
    @JvmStatic
    fun toErrorResponse(error: Throwable): ErrorResponse<Map<*, *>> = error.toErrorResponse()

    @JvmStatic
    fun parse(error: Throwable): ErrorResponse<Map<*, *>> = error.toErrorResponse()
}
