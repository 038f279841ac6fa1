package app.auth

import app.orderfeedback.ActionRunner
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.storage3.StorageValue
import app.dynamictext.resourceApiCall
import app.time.currentTimestamp
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse

class LogoutCoroutine(private val authViewModel: AuthenticationViewModel, private val logoutRequest: (NextLinkResponse) -> Unit) {

    suspend fun run() {
        // The logout callback travels inside the ActionRunner passed to the push status update.
        authViewModel.pushNotificationHandler.updateStatus(false, ActionRunner(1, authViewModel, logoutRequest))
    }

    class LogoutSyncCoroutine(
        private val authViewModel: AuthenticationViewModel,
        private val logoutRequest: (NextLinkResponse) -> Unit
    ) {

        suspend fun run() {

            val requestUser = resourceApiCall { authViewModel.authenticationRepository.getUser() }

            // On error or loading, logout stops with no session, storage or tracking cleared. Any
            // other resource subtype throws.
            if (requestUser !is Success) {
                if (requestUser is ErrorResource || requestUser is Loading) {
                    return
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                authViewModel.sessionCache.clear()
                authViewModel.sessionDataStore.clear()
                val storage = authViewModel.storageViewModel.storage
                // The session entry is overwritten with an empty value, timestamped from the
                // storage clock.
                storage.dao.insert(StorageValue("user_session", "", currentTimestamp(storage.clock)))

                val tracking = requestUser.data.nextLink.tracking
                // Tracking is queued and flushed before logoutRequest runs, so the events go out
                // before the next link is handled.
                tracking?.let {
                    it.forEach { t -> authViewModel.trackingService.addTracking(t) }
                }
                authViewModel.trackingService.flush()
                logoutRequest(requestUser.data.nextLink)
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
