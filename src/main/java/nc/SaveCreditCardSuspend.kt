/*
 * Sends the card to the repository through the network delegate's fetchData, then handles the
 * result. On success it posts the saved card, requests a refresh and navigates. On error it
 * converts the error and passes it to the Stripe handler.
 */
package nc

import app.dynamictext.toErrorResponse
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import payment.ButtonHelpers

internal suspend fun AddCreditCardViewModel.saveCreditCardSuspend(creditCard: ButtonHelpers)
{
    val result = baseViewModel.fetchData(true, false) {
        repository.createCard(creditCard)
    }
    // A Loading result leaves everything unchanged.
    when(result){
         is Success<*> -> {
             creditCardResultHolder.postCreditCard(result.data?.data)
             analytics.requestRefresh()
             navigationHandler.navigate(
                 null,
                 null)
         }
        is ErrorResource<*> -> {
            val errorResponse =
                result.error.toErrorResponse()
            stripeHandler.handleError(errorResponse)
        }
        is Loading<*> -> {}
    }
}
