/*
 * Sends a payload by the kind fixed at construction. The kinds cover an auth error shown on the
 * presenter's view, a UI action registered with a product list, a sort choice applied to a filter,
 * and a true or false result that closes an alert. Only kind 2 returns a value, the possibly
 * updated FilterItem; every other branch returns Unit.
 */
package app.auth

import app.architecture.UiAction
import app.dynamictext.toErrorResponse
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.data.model.search.SortTerm
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import app.logging.Logger

class ResultCallbackDispatcher(
    private val consumer: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(payload: Any?): Any? = when (kind) {
        // Kind 0 logs the throwable, closes the dialog and shows the error text derived from it.
        // Both view calls are skipped once the view is gone.
        0 -> {
            val error = payload as Throwable
            Logger.d(error)
            val owner = consumer as AuthenticationPresenter
            owner.view?.dismissDialog()
            owner.view?.showMessage((error).toErrorResponse().error)
            Unit
        }
        1 -> {
            val event = payload as UiAction
            (consumer as ProductListFragment).listViewModel?.register(event)
            Unit
        }
        // Kind 2 makes consumer the only checked option. For example, options A, B, C with
        // consumer B become A unchecked, B checked, C unchecked. A payload that is not a SortTerm,
        // or a consumer not among its values, is returned unchanged.
        2 -> {
            val sortTerm = payload as FilterItem
            if (sortTerm is SortTerm) {
                val options: List<SortByValues> = sortTerm.values
                val candidate = consumer as SortByValues
                if (options.contains(candidate)) {
                    val mapped =
                        sortTerm.values.map { option ->
                            if (option == candidate) {
                                option.copy(checked = true)
                            } else {
                                option.copy(checked = false)
                            }
                        }
                    // copy builds a new SortTerm, so the incoming payload object is left as it
                    // was.
                    sortTerm.copy(values = mapped) as FilterItem
                } else {
                    payload
                }
            } else {
                payload
            }
        }
        else -> {
            val handled = payload as Boolean
            val owner = consumer as RecoverShoppingListFragment
            if (handled) {
                owner.dismissAlert()
            } else {
                owner.clearAlert()
            }
            Unit
        }
    }
}
