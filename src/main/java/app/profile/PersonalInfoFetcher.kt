/*
 * Wraps the personal info request as a parameterless suspend function, delegating each invocation
 * to smApiService through ProfileServices.
 */
package app.profile

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class PersonalInfoFetcher(
    private val repository: ProfileServices
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> = repository.smApiService.getPersonalInfo()
}
