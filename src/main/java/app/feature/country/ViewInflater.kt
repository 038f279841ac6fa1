/*
 * Builds the binding for a fragment host layout and wires the hosted fragment to the given view
 * model. For kind 0 it hands the CountrySelectionViewModel to the CountrySelectionFragment as
 * countryListAdapter and observes loading, messages, screen and country events on the fragment's
 * view lifecycle. For other kinds it fills the ProductGalleryFragment's pager with the view
 * model's images, builds one indicator dot per image and selects the starting photo. Both branches
 * return the binding object, typed as Any.
 */
package app.feature.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import app.actions.ImageOptionsAction
import app.dynamictext.bindMessage
import app.dynamictext.observeWith
import app.dynamictext.publishLoading
import app.gallery.PhotoPagerAdapter
import app.gallery.ProductGalleryViewModel
import app.gallery.TabClickListener
import app.helpers.loadImage
import app.ui.callbacks.ToolbarCallbackRouter
import app.view.binding.CountrySelectionHostBinding
import app.view.binding.ProductGalleryHostBinding
import it.rallenex.rallenex.feature.country.CountrySelectionFragment
import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment
import qg.F_2

// Inflates a fragment host layout: kind 0 is the country selection, any other kind the product gallery.
internal class ViewInflater(
    private val viewModel: ViewModel,
    private val kind: Int
) : (LayoutInflater, ViewGroup, Boolean) -> Any {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): Any {
        when (kind) {
            // ── CountrySelectionFragment ────────────────────────
            0 -> {
                // The layout is inflated with attach set to false and added by hand when
                // attachToParent is set, so the returned view is the inflated root and not the
                // parent.
                val view = inflater.inflate(2131492994, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root is itself the FragmentContainerView, so it serves as both arguments of
                // the binding.
                val container = view as FragmentContainerView
                val binding = CountrySelectionHostBinding(container, container)
                val fragment = container.getFragment<CountrySelectionFragment>()
                val countryViewModel = viewModel as CountrySelectionViewModel
                // CountryClickListener reads this assignment as countryListAdapter to find the
                // screen texts and countryEvent.
                fragment.countryListAdapter = countryViewModel

                // The observers use viewLifecycleOwner, so they stop when the fragment's view is
                // destroyed.
                countryViewModel.publishLoading(fragment.viewLifecycleOwner, fragment)
                countryViewModel.bindMessage(fragment.viewLifecycleOwner, fragment)

                // Observe screen state
                countryViewModel.screenState.observe(fragment.viewLifecycleOwner, fragment::setScreen)

                // Observe country selection events
                countryViewModel.countryEventState.observeWith(fragment.viewLifecycleOwner, ToolbarCallbackRouter(fragment, 1))
                return binding
            }

            // ── ProductGalleryFragment ────────────────────────
            else -> {
                val view = inflater.inflate(2131493034, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val container = view as FragmentContainerView
                val binding = ProductGalleryHostBinding(container, container)
                val fragment = container.getFragment<ProductGalleryFragment>()
                val args = (viewModel as ProductGalleryViewModel).args

                val images = args.images.toList()
                // The same binding pager is given to the adapter and then receives that adapter.
                val adapter = PhotoPagerAdapter(images, fragment.requireBinding().pager)
                fragment.pagerAdapter = adapter
                fragment.requireBinding().pager.adapter = adapter

                // Setup dot indicator
                with(fragment.requireBinding()) {
                    val imageCount = images.size
                    // With zero or one image no dots are built and the indicator is hidden;
                    // pageViews is refilled only when there are at least two images.
                    if (imageCount <= 1) {
                        indicator.visibility = View.GONE
                    } else {
                        indicator.visibility = View.VISIBLE
                        dotsContainer.removeAllViews()
                        // Old dots and their list entries are cleared first, so pageViews index i
                        // matches image i.
                        fragment.pageViews.clear()
                        images.forEachIndexed { index, uri ->
                            val dotView = fragment.layoutInflater.inflate(2131493284, dotsContainer, false)
                            val imageView = F_2.q(2131297716, dotView) as ImageView?
                                ?: throw NullPointerException("Missing required view with ID: ${dotView.resources.getResourceName(2131297716)}")
                            val dotRoot = dotView as FrameLayout
                            fragment.pageViews.add(index, dotRoot)
                            imageView.loadImage(uri, ImageOptionsAction(4))
                            // Inside the with block, this is the fragment binding; the listener
                            // also gets the dot's index.
                            dotRoot.setOnClickListener(TabClickListener(this, index, fragment))
                            dotsContainer.addView(dotRoot)
                        }
                    }
                }

                // Select the initial photo
                val photoIndex = args.index
                // An out-of-range index leaves the pager on its default item. For example, with 3
                // images, index 2 sets item 2 and activates dot 2, while index 5 changes nothing.
                if (photoIndex in images.indices) {
                    fragment.requireBinding().pager.currentItem = photoIndex
                    if (fragment.pageViews.isNotEmpty()) {
                        // The dot lookup is guarded separately because pageViews is sized apart
                        // from images.
                        if (photoIndex in 0 until fragment.pageViews.size) {
                            fragment.pageViews.get(photoIndex).isActivated = true
                        }
                    }
                }
                return binding
            }
        }
    }
}
