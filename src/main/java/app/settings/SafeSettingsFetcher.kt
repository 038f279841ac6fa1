package app.settings

import app.model.FetchError
import app.result.Result
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class SafeSettingsFetcher(
    private val settingsRestClient: SettingsRestClient,
) {
    /**
     * Fetch the component settings from BE through a REST call.
     *
     * Returns [FetchError.NotFound] if call to BE returned 404,
     * and [FetchError.Unknown] if call failed for any other reason.
     */
    suspend fun fetchSettings(): Result<Any> {
        try {
            return Result.Success(settingsRestClient.fetchSettings())
        } catch (e: SerializationException) {
            // Caught before the general case, so a body that fails to decode is reported as
            // Unknown with its cause.
            return Result.Failure(FetchError.Unknown(e))
        } catch (e: Throwable) {
            when {
                e is CancellationException -> throw e
                // Only an HTTP 404 maps to NotFound; a MissingConfig thrown by the client also
                // ends up wrapped in Unknown.
                e is HttpException && e.code() == 404 -> {
                    return Result.Failure(FetchError.NotFound)
                }
            }
            return Result.Failure(FetchError.Unknown(e))
        }
    }
}
