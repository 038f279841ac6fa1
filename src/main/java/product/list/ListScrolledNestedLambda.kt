/*
 * Wraps the view model's product load as a coroutine-scope lambda for withContext.
 */
package product.list

import kotlinx.coroutines.CoroutineScope

fun ListScrolledNestedLambda(viewModel: ProductListViewModel): suspend CoroutineScope.() -> Any? =
    { viewModel.loadProducts() }
