/*
 * Sends the reset-password request through the repository and handles its outcome. Success logs
 * the next link and, when tracking exists, product impressions; an error is logged and split into
 * a general result event and the email field's message. Loading does nothing.
 */
package app.forgotpassword

import authentication.resetPassword
import app.dynamictext.resourceApiCall
import app.dynamictext.toErrorResponse
import app.logging.Logger
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults

suspend fun recoverPasswordContinuation(viewModel: ForgotPasswordViewModel, email: String?): Unit {
    val params = viewModel
    val result = params.repo.fetchData(true, false) {
        resourceApiCall { params.session.resetPassword(email!!) }
    }
    if (result is Success) {
        val data = (result.data).data
        val navigationHandler = params.navigationHandler
        navigationHandler.logWithDefaults((data).nextLink)
        val tracking = (data).tracking
        if (tracking != null) {
            params.trackingService.logProductImpressions(tracking)
            return
        }
    }
    else if (result is ErrorResource) {
        val error = result.error
        Logger.logError(error)
        val errorResponse = (error).toErrorResponse()
        params.resultMessage.value = Event((errorResponse).error)
        val errors = errorResponse.errors
        // A null errors map or a missing "email" key sets null, clearing any earlier field error.
        params.errorMessage.value = errors?.get("email")
    }
    else if (result !is Loading) throw NoWhenBranchMatchedException()
}
