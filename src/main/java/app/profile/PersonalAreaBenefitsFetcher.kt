/*
 * Wraps the personal-area benefits request as a parameterless suspend function, delegating each
 * invocation to the smApiService held by ProfileServices.
 */
package app.profile

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class PersonalAreaBenefitsFetcher(
    private val repository: ProfileServices
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> = repository.smApiService.getPersonalAreaBenefits()
}
