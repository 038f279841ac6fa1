/*
 * Function object that asks the view model's navigation handler to retry.
 */
package address.autocomplete

internal class RetryAction(private val receiver: AutocompleteAddressViewModel) : () -> Unit {
    override fun invoke() {
        this.receiver.navigationHandler.retry()
    }
}
