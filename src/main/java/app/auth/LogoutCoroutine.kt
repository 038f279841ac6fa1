/*
 * Logs the user out in two stages. First, push notifications are switched off, and only in that
 * call's callback are two coroutines launched in the view model's scope. One coroutine deletes the
 * push instance token, and the other calls the logout API. Because both are launched side by side,
 * neither waits for the other.
 */
package app.auth

import kotlinx.coroutines.launch
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.storage3.StorageValue
import app.dynamictext.resourceApiCall
import org.threeten.bp.OffsetDateTime
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class LogoutCoroutine(private val authViewModel: AuthenticationViewModel, private val logoutRequest: (NextLinkResponse) -> Unit) {

    suspend fun run() {
        // Once the push status change is accepted, the local session is cleared and the backend
        // logout runs, each in the view model's scope (as the compiled ActionRunner kind 1 does).
        authViewModel.pushNotificationHandler.updateStatus(false) {
            authViewModel.coroutineScope.launch { LogoutClearCoroutine(authViewModel).run() }
            authViewModel.coroutineScope.launch { LogoutSyncCoroutine(authViewModel, logoutRequest).run() }
        }
    }

    class LogoutSyncCoroutine(
        private val authViewModel: AuthenticationViewModel,
        private val logoutRequest: (NextLinkResponse) -> Unit
    ) {

        suspend fun run() {

            // The cast throws if userApi is not a UserApiService.
            val requestUser = resourceApiCall { (authViewModel.authenticationRepository.userApi as UserApiService).logout() }

            // Error and Loading end the logout here. The account, screen data and session stay,
            // and logoutRequest is never called. Any other Resource type throws.
            if (requestUser !is Success<ApiResponse<NextLinkResponse>>) {
                if (requestUser is ErrorResource<*> || requestUser is Loading<*>) {
                    return
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                authViewModel.userRepository.removeAccount()
                authViewModel.screenDataRepository.clear()
                val storage = authViewModel.storageViewModel.storage
                // The session is overwritten with an empty value, stamped with the time from
                // storage.handler, rather than removed.
                storage.dao.upsert(StorageValue("user_session", "", OffsetDateTime.now(storage.handler)))

                val tracking = requestUser.data.data.tracking
                // A null tracking list skips logging, but the flush below still runs.
                tracking?.let {
                    it.forEach { t -> authViewModel.trackingService.logTracking(t) }
                }
                authViewModel.trackingService.flush()
                // logoutRequest runs last, only after all local state is cleared and tracking is
                // flushed.
                logoutRequest(requestUser.data.data)
            }
        }
    }

    class LogoutClearCoroutine(
        private val authViewModel: AuthenticationViewModel
    ) {

        suspend fun run() {
            authViewModel.pushNotificationHandler.deleteInstanceToken()
        }
    }
}
