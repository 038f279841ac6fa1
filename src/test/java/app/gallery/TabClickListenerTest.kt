package app.gallery

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentProductGalleryBinding
import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The product gallery's thumbnails: tapping another photo's thumbnail shows that photo. */
@RunWith(RobolectricTestRunner::class)
class TabClickListenerTest {

    @Test
    fun tappingAnotherThumbnailShowsItsPhoto() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app's theme, as the root activity has it.
        val binding = FragmentProductGalleryBinding.inflate(LayoutInflater.from(ContextThemeWrapper(activity, R.style.Theme_Rallenex)))
        val gallery = ProductGalleryFragment()
        val photos = PhotoPagerAdapter(listOf("https://cdn.example/1.jpg", "https://cdn.example/2.jpg", "https://cdn.example/3.jpg"), binding.pager)
        gallery.pagerAdapter = photos
        binding.pager.adapter = photos

        TabClickListener(binding, 2, gallery).onClick(binding.thumbnailScroll)
        assertEquals(2, binding.pager.currentItem)

        // The thumbnail of the photo shown keeps it (it only resets that photo's zoom).
        TabClickListener(binding, 2, gallery).onClick(binding.thumbnailScroll)
        assertEquals(2, binding.pager.currentItem)
    }
}
