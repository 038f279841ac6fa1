package app.profile

import app.user.Gender
import it.rallenex.rallenex.data.source.network.request.BrivaRelRequest

class UpdateBrivaRelCall(
    private val repository: ProfileServices,
    private val authToken: String,
    private val gender: Gender,
    private val age: String,
    private val categories: List<String>
) {
    /**
     * Unlike the other calls here, this uses userApiService and passes the token inside the
     * request object.
     */
    suspend fun call() = repository.userApiService
        .updateProfile(
            BrivaRelRequest(
                authToken,
                gender,
                age,
                categories
            )
        )
}
