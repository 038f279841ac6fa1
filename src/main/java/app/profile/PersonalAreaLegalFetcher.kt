/*
 * Wraps the personal-area legal request as a parameterless suspend function, delegating each
 * invocation to the smApiService held by ProfileServices.
 */
package app.profile

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class PersonalAreaLegalFetcher(
    private val repository: ProfileServices
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> = repository.smApiService.getPersonalAreaLegal()
}
