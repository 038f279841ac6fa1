/*
 * Builds a suspending completion callback that reloads products through the view model.
 */
package product.list

fun onLoadProducts(viewModel: ProductListViewModel): suspend () -> Any? = { viewModel.loadProducts() }
