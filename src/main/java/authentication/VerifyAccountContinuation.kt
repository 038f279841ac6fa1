package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService

/**
 * The e-mail step's account check (GET local/verify-account): recaptcha token in the header,
 * redirect link and the new-onboarding flag 1.
 */
internal suspend fun RegistrationRepository.verifyAccount(
    token: String?,
    email: String,
    redirect: String
) = (userApi as UserApiService).verifyAccount(
    token = token,
    email = email,
    redirect = redirect,
    newOnboarding = 1
)
