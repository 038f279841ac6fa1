/*
 * Sends the entered digits for a store and checkout and, when a response comes back, navigates to
 * the link it carries. verifyCode launches in viewModelScope, post runs the call through
 * execute(true), and a null result ends the flow without navigating.
 */
package app.clickcollect.verification

import app.dynamictext.resourceApiCall
import app.clickcollect.data.PostVerifyCodeCall
import androidx.lifecycle.viewModelScope
import app.screendata.DataConverters
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import kotlinx.coroutines.launch

fun VerificationCodeViewModel.verifyCode(
    storeId: String, checkoutId: String, digits: String
) {
    viewModelScope.launch {
        post(storeId, checkoutId, digits).let { handleSuccessfulRequest(it) }
    }
}

private suspend fun VerificationCodeViewModel.post(
    storeId: String, checkoutId: String, digits: String
): NextLinkResponse? {
    return execute(true) {
        resourceApiCall { PostVerifyCodeCall(repository, storeId, checkoutId, digits)() }
    }

}

// Continues with the link returned by the server once the code is accepted.
private fun VerificationCodeViewModel.handleSuccessfulRequest(
    response: NextLinkResponse?
) = if (response != null) DataConverters.logWithDefaults(navigationHandler, response.nextLink) else Unit
