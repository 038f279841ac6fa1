/*
 * Reads the gallery arguments once, at creation, from the saved-state string "productGalleryArgs"
 * through the nav type's parser; when the entry is absent, it falls back to an empty array and 0.
 */
package app.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductGalleryArgs

class ProductGalleryViewModel(savedStateHandle: SavedStateHandle): ViewModel()
{
    val arguments: ProductGalleryArgs

    init
    {
        val  argumentsKey = savedStateHandle.get<String>("productGalleryArgs")

        arguments = argumentsKey?.let { ProductGalleryArgs.navType.parseValue(it) } ?: ProductGalleryArgs(emptyArray(), 0)
    }


}
