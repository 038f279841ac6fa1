/*
 * Shows a list of photo URLs from the gallery view model's arguments in a ViewPager, with a
 * matching row of thumbnails. onViewCreated sets up the toolbar, the adapter and the thumbnails,
 * then moves to the requested start index. The fragment listens to its own pager, so
 * onPageSelected keeps the thumbnails in step, using pageViews as the list shared by setup and
 * selection.
 */
package it.rallenex.rallenex.feature.product.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.util.getScreenSize
import app.gallery.DeferredDispatch
import app.gallery.HiltGalleryFragment
import app.gallery.PhotoPagerAdapter
import app.gallery.TabClickListener
import app.helpers.loadImage
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentProductGalleryBinding
import it.rallenex.rallenex.feature.root.RootActivity
import javax.inject.Inject
import app.navigation.RouteClassifier
import app.dynamictext.SearchHeaderUi
import app.dynamictext.viewLifecycleLiveData

@AndroidEntryPoint
class ProductGalleryFragment : HiltGalleryFragment(), ViewPager.OnPageChangeListener {
    @Inject
    lateinit var navigationHelper: RouteClassifier

    private var binding by viewLifecycleLiveData<FragmentProductGalleryBinding>()
    private val pageViews = ArrayList<View>()
    @JvmField
    var pagerAdapter: PhotoPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentProductGalleryBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A null rootActivity gives a null controller, which is still passed to the toolbar setup.
        val activity: RootActivity? = rootActivity
        val controller = activity?.navController
        SearchHeaderUi.setupToolbarNavigation(binding.appBar.toolbar, controller, navigationHelper)
        // The photos and the first one to show come from the route's arguments.
        val args = ViewModelProvider(this)[ProductGalleryViewModel::class.java].args
        val images = args.images.toList()
        pagerAdapter = PhotoPagerAdapter(images, binding.pager)
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(this)
        // One thumbnail per photo, in pager order; tapping one shows its photo.
        val thumbnails = LinearLayout(requireContext())
        val size = resources.getDimensionPixelSize(R.dimen.product_alias_image_height)
        val space = resources.getDimensionPixelSize(R.dimen.common_space_2)
        // pageViews belongs to the fragment, not the view, so it is cleared first. Otherwise a
        // recreated view would keep old thumbnails, and their positions would no longer match
        // pager pages.
        pageViews.clear()
        images.forEachIndexed { index, url ->
            val thumbnail = ImageView(requireContext())
            thumbnail.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = space }
            thumbnail.loadImage(url) { }
            thumbnail.setOnClickListener(TabClickListener(binding, index, this))
            pageViews.add(thumbnail)
            thumbnails.addView(thumbnail)
        }
        binding.thumbnailScroll.addView(thumbnails)
        // An out-of-range index, such as 5 with three photos or any index with no photos, leaves
        // the pager on its default page with no thumbnail activated.
        if (args.index in images.indices) {
            binding.pager.currentItem = args.index
            // Called directly so the start thumbnail is marked and scrolled to without depending
            // on the pager's listener firing.
            onPageSelected(args.index)
        }
    }

    override fun onPageSelected(i: Int) {
        // Only the thumbnail at position i is activated and all others are cleared. For example,
        // selecting 2 of four activates only the third. An i outside pageViews clears every
        // thumbnail.
        pageViews.forEachIndexed { position, view ->
            view.isActivated = position == i
            if (position == i) {
                val window: FragmentActivity? = activity
                // Only the width, the first value of the size pair, is used. A fragment with no
                // activity gets a null width, so nothing is posted.
                val windowWidth: Int? = if (window != null) window.getScreenSize().first else null
                if (windowWidth != null) {
                    // The work runs later from the strip's message queue rather than inside the
                    // page callback.
                    binding.thumbnailScroll.post(DeferredDispatch(this, view, windowWidth))
                }
            }
        }
    }

    /**
     * Scroll progress and scroll-state changes need no handling; only a page selection updates the
     * thumbnails.
     */
    override fun onPageScrolled(i: Int, v: Float, i2: Int) { }

    override fun onPageScrollStateChanged(i: Int) { }
}
