/*
 * A suspend function object that builds a DialogCall on the view model's dialogRepository. It runs
 * the call inside resourceApiCall and returns the result as Any?.
 */
package app.dialog

import app.dynamictext.resourceApiCall
import app.product.network.DialogCall

class GetDialogLambda(
    private val viewModel: WidgetDialogViewModel,
    private val source: String,
    private val type: String,
    private val variant: String,
    private val arguments: Map<String, Any>
) : suspend () -> Any? {
    override suspend fun invoke(): Any?  {
        return resourceApiCall {
            // The names shift here: source becomes store, type becomes id and variant becomes
            // type.
            DialogCall(
                api = viewModel.dialogRepository,
                store = source,
                id = type,
                type = variant,
                queryParams = arguments

            ).execute() }
    }
}
