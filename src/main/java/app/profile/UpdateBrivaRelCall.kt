/*
 * Updates profile details through userApiService rather than smApiService, bundling token, gender,
 * age and categories into a BrivaRelRequest on each invocation and returning a NextLinkResponse.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse

import app.user.Gender
import it.rallenex.rallenex.data.source.network.request.BrivaRelRequest

class UpdateBrivaRelCall(
    private val repository: ProfileServices,
    private val authToken: String?,
    private val gender: Gender?,
    private val age: String?,
    private val categories: List<String>?
) : suspend () -> ApiResponse<NextLinkResponse> {
    /**
     * All four values go into the request as given, and null values are not filtered out here.
     */
    override suspend fun invoke(): ApiResponse<NextLinkResponse> = repository.userApiService
        .updateProfile(
            BrivaRelRequest(
                authToken,
                gender,
                age,
                categories
            )
        )
}
