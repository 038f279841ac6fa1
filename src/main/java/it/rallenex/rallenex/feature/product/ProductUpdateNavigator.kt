package it.rallenex.rallenex.feature.product

import androidx.navigation.fragment.findNavController

/**
 * Navigates away from the product screen when the displayed product was updated.
 */
class ProductUpdateNavigator(
    private val productViewModel: ProductViewModel,
    private val productFragment: ProductFragment
) : (String) -> Unit {
    override fun invoke(updatedProductId: String) {
        // Only an update to the product shown on this screen navigates. Updates to other product
        // ids are ignored.
        if (updatedProductId == productViewModel.productId()) {
            productFragment.findNavController().X()
        }
    }
}
