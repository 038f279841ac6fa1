/*
 * Fetches personal-area screen data as a parameterless suspend function, forwarding the token and
 * locale captured at construction unchanged, nulls included, on every call.
 */
package app.profile

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class PersonalAreaFetcher(
    private val repository: ProfileServices,
    private val authToken: String?,
    private val locale: String?
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> = repository.smApiService.getPersonalArea(authToken, locale)
}
