package it.rallenex.rallenex.feature.product.gallery

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The product gallery opens on the images and position that the product page put in its route
 * arguments; without arguments it is an empty gallery at the first position.
 */
class ProductGalleryViewModelTest {

    @Test
    fun galleryReadsImagesAndStartPositionFromTheRoute() {
        val handle = SavedStateHandle(
            mapOf("productGalleryArgs" to """{"images":["a.jpg","b.jpg","c.jpg"],"initialPosition":2}""")
        )

        val args = ProductGalleryViewModel(handle).args

        assertArrayEquals(arrayOf("a.jpg", "b.jpg", "c.jpg"), args.images)
        assertEquals(2, args.index)
    }

    @Test
    fun galleryWithoutRouteArgumentsIsEmpty() {
        val args = ProductGalleryViewModel(SavedStateHandle()).args

        assertEquals(0, args.images.size)
        assertEquals(0, args.index)
    }
}
