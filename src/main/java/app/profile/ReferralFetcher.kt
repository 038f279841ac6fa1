/*
 * Wraps the referral request as a parameterless suspend function, delegating each invocation to
 * smApiService through ProfileServices.
 */
package app.profile

import it.rallenex.rallenex.data.model.profile.Referral
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class ReferralFetcher(
    private val repository: ProfileServices
) : suspend () -> ApiResponse<Referral> {
    override suspend fun invoke(): ApiResponse<Referral> = repository.smApiService.getReferral()
}
