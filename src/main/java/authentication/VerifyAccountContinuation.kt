package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService

/**
 * expiration is passed as expires; skipLoginAfterEmailVerification is always 1 here.
 */
internal suspend fun RegistrationRepository.verifyAccount(
    userId: String,
    expiration: String,
    signature: String
) = (userApi as UserApiService).verifyAccount(
    userId = userId,
    expires = expiration,
    signature = signature,
    skipLoginAfterEmailVerification = 1
)
