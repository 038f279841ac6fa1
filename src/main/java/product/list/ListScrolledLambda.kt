package product.list

import kotlinx.coroutines.withContext

/**
 * Completion of a scroll-triggered page load: fetches the products on the view model's dispatcher.
 */
fun onListScrolled(viewModel: ProductListViewModel): suspend () -> Any? =
    { withContext(viewModel.dispatcher, ListScrolledNestedLambda(viewModel)) }
