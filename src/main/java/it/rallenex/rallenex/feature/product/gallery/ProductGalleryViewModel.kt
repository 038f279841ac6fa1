/*
 * Exposes gallery arguments parsed once, at construction, from a string in the saved state.
 */
package it.rallenex.rallenex.feature.product.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductGalleryArgs

class ProductGalleryViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing "productGalleryArgs" entry yields arguments built from an empty array and 0.
     */
    val args: ProductGalleryArgs =
        savedStateHandle.get<String>("productGalleryArgs")
            ?.let { ProductGalleryArgs.navType.parseValue(it) }
            ?: ProductGalleryArgs(emptyArray(), 0)
}
