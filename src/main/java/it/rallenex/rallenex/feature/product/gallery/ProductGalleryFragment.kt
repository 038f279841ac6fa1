package it.rallenex.rallenex.feature.product.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.util.getScreenSize
import app.gallery.DeferredDispatch
import app.gallery.HiltGalleryFragment
import app.gallery.PhotoPagerAdapter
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
    /**
     * A view's index here is compared directly with the pager page index, so both orders must
     * match.
     */
    private val pageViews = ArrayList<View>()
    private var pagerAdapter: PhotoPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentProductGalleryBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity: RootActivity? = rootActivity
        val controller = activity?.navController
        SearchHeaderUi.setupToolbarNavigation(binding.appBar.toolbar, controller, navigationHelper)
        // Starts empty; the pager shows no pages until the adapter receives photos.
        pagerAdapter = PhotoPagerAdapter(emptyList(), binding.pager)
        binding.pager.adapter = pagerAdapter
        // The fragment is its own listener, so onPageSelected drives the thumbnail highlight.
        binding.pager.addOnPageChangeListener(this)
    }

    override fun onPageSelected(i: Int) {
        // Every thumbnail is updated so that exactly the selected page's one stays activated.
        pageViews.forEachIndexed { position, view ->
            view.isActivated = position == i
            if (position == i) {
                // activity is null once the fragment is detached; then no scroll is posted.
                val window: FragmentActivity? = activity
                val windowWidth: Int? = if (window != null) window.getScreenSize().first else null
                if (windowWidth != null) {
                    // Posted to the scroll view's queue so it runs after the current pass instead
                    // of synchronously.
                    binding.thumbnailScroll.post(DeferredDispatch(this, view, windowWidth))
                }
            }
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i2: Int) { }

    override fun onPageScrollStateChanged(i: Int) { }
}
