/*
 * Calls the user API's logout and returns its result unchanged.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService

internal suspend fun RegistrationRepository.logout() = (userApi as UserApiService).logout()
