/*
 * Shows a category screen of the store list as a scrolling list of sections. The fragment inflates
 * its binding and reads its navigation arguments, then hands the list and error views to a
 * WidgetPresenter delegate, observes the view model and asks it to load. From then on the view
 * model drives the screen through LiveData. Loading flags toggle one of two skeletons, body and
 * section streams go to the delegate, modal links open modals, and toolbar streams set its
 * visibility, title, colour, title alpha and elevation. Scroll deltas flow back to the view model.
 * Every WidgetView override here except showLoading and hideLoading forwards to the delegate.
 */
package it.rallenex.rallenex.feature.store.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.everli.designsystem.core.constants.ColorToken
import com.everli.designsystem.helper.backgroundRes
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.databinding.FragmentStoreListCategoryBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.Widget
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.observeNonNull
import it.rallenex.rallenex.helper.extension.setStatusBarColor
import it.rallenex.rallenex.helper.extension.toErrorMessage
import it.rallenex.rallenex.helper.extension.viewBinding
import javax.inject.Inject

class StoreListCategoryFragment : StoreListBaseFragment(), WidgetView {

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var modalPresenter: ModalPresenter

    private val args: StoreListCategoryArgs by navArgs()
    /**
     * Assigned in onCreateView; every read of binding below happens from onViewCreated onward.
     */
    private var binding: FragmentStoreListCategoryBinding by viewBinding()
    /**
     * Created once per fragment instance rather than per view; it receives the current views
     * through setupWidgets in onViewCreated.
     */
    private val widgetDelegate = WidgetPresenter()
    private val viewModel: StoreListCategoryViewModel by viewModels()

    // "kit" and "offers" pages use the products skeleton instead of the stores one
    private var isProductsPage: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentStoreListCategoryBinding.inflate(inflater, container, false).apply {
            binding = this
            // Computed on each view creation from the destination's "page" argument; a missing key
            // or any other value selects the stores skeleton.
            isProductsPage = args.destination.args["page"] == "kit" || args.destination.args["page"] == "offers"
        }.root

    private fun observeModel() {
        viewModel.apply {
            loading.observe(viewLifecycleOwner) { loading ->
                when (loading) {
                    true -> showLoading()
                    false -> hideLoading()
                }
            }
            // Only non-null errors reach showError, which is not defined in this class; the
            // throwable is first turned into display text.
            error.observeNonNull(viewLifecycleOwner) { error: Throwable ->
                showError(error.toErrorMessage().text())
            }
            // The method references pass body and section values to the WidgetView overrides
            // below, which forward them to the delegate.
            body().observe(viewLifecycleOwner, ::showBody)
            addedSection().observe(viewLifecycleOwner, ::addSection)
            updatedSection().observe(viewLifecycleOwner, ::updateSection)
            modalLink().observe(viewLifecycleOwner) { link ->
                modalPresenter.open(link)
            }
        }
    }

    private fun setupScrollListener() {
        binding.stores.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only the vertical delta is forwarded; horizontal scrolling is ignored.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = viewModel.onListScrolled(dy)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observeModel so the delegate already holds the list and error views when
        // body or section values arrive. The remaining parameters take the interface defaults.
        setupWidgets(widgetPresenterFactory, binding.stores, binding.errorContainer, binding.errorMessage)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onNavigationClick()
        }

        observeModel()
        observeToolbar()
        setupScrollListener()

        // Called last, after every observer is registered. It passes the same argument map that
        // decided isProductsPage.
        viewModel.load(args.destinationId, args.destination.args)
    }

    // First TextView child of the toolbar, i.e. its title view
    private val toolbarHeader get() = binding.toolbar.children.find { it is TextView } as TextView?

    private fun observeToolbar() {
        viewModel.run {
            isHeaderVisible().observe(viewLifecycleOwner) { isHeaderVisible ->
                binding.toolbar.isVisible = isHeaderVisible
            }
            title().observe(viewLifecycleOwner) { title ->
                binding.toolbar.title = title
                // The navigation icon is set again on every title emission, not once at setup.
                binding.toolbar.setNavigationIcon(R.drawable.ic_left_24dp)
            }
            toolbarColor().observe(viewLifecycleOwner) { color ->
                binding.toolbar.setBackgroundResource(backgroundRes(color))
                // The status bar follows the toolbar colour; onDetach resets it to white.
                activity?.setStatusBarColor(color)
            }
            // If the toolbar has no TextView child, toolbarHeader is null and the alpha is
            // skipped.
            titleAlpha().observe(viewLifecycleOwner) { alpha ->
                toolbarHeader?.alpha = alpha
            }
            toolbarElevation().observe(viewLifecycleOwner) {
                binding.toolbar.elevation = it
            }
        }
    }

    /**
     * Undoes the status bar colour set by toolbarColor; the safe call skips this when activity
     * returns null.
     */
    override fun onDetach() {
        super.onDetach()
        activity?.setStatusBarColor(ColorToken.WHITE)
    }

    // region WidgetView
    override fun setScreenData(screenData: ScreenData) = widgetDelegate.setScreenData(screenData)

    override fun onWidgetEvent(event: Widget.WidgetEvent) = widgetDelegate.onWidgetEvent(event)

    override fun showMessage(text: String?, shouldShow: Boolean) = widgetDelegate.showMessage(text, shouldShow)

    override fun showBody(body: List<StoreSection>) = widgetDelegate.showBody(body)

    override fun showBodyError(error: CharSequence) = widgetDelegate.showBodyError(error)

    override fun hideLoading() {
        // Hides only the skeleton chosen by isProductsPage; the other skeleton's visibility is
        // left as it is.
        if (isProductsPage) {
            binding.storesSkeletonProducts.root.visibility = View.GONE
        } else {
            binding.storesSkeleton.root.visibility = View.GONE
        }
    }

    /**
     * Mirrors hideLoading, so both methods always act on the same skeleton for a given view.
     */
    override fun showLoading() {
        if (isProductsPage) {
            binding.storesSkeletonProducts.root.visibility = View.VISIBLE
        } else {
            binding.storesSkeleton.root.visibility = View.VISIBLE
        }
    }

    /**
     * Passes all eight parameters through to the delegate unchanged; the fragment adds nothing of
     * its own.
     */
    override fun setupWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        errorContainer: FrameLayout?,
        errorMessage: FrameLayout?,
        lifecycleOwner: LifecycleOwner?,
        promiseCallback: PromiseCallback?,
        onWidgetEvent: ((Widget.WidgetEvent) -> Unit)?,
        onWidgetResults: ((promiseResult: PromiseResult) -> Unit)?
    ) = widgetDelegate.setupWidgets(
        widgetPresenterFactory,
        bodyView,
        errorContainer,
        errorMessage,
        lifecycleOwner,
        promiseCallback,
        onWidgetEvent,
        onWidgetResults
    )

    override fun updateSection(category: StoreSection?) = widgetDelegate.updateSection(category)

    override fun addSection(item: StoreSection?) = widgetDelegate.addSection(item)
    // endregion

    companion object
}
