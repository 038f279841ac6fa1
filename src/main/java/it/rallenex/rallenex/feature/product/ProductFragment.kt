/*
 * Shows a product screen built from widgets. The nav args go to ProductViewModel, and its LiveData
 * streams feed a WidgetPresenter that renders the body list, header and footer. Every WidgetView
 * override forwards unchanged to that presenter. onViewCreated sets the args, attaches observers,
 * binds the widget containers and only then calls load(), so the first results reach live
 * observers. The toolbar title starts hidden and fades in as the body list scrolls.
 */
package it.rallenex.rallenex.feature.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.databinding.FragmentProductBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import app.navigation.RouteClassifier as NavigationHelper
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.WidgetListView
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.observeEvent
import it.rallenex.rallenex.helper.extension.setupWithNavigationHelper
import it.rallenex.rallenex.helper.extension.toUiError
import it.rallenex.rallenex.helper.extension.viewBinding
import javax.inject.Inject

class ProductFragment : ProductBaseFragment(), WidgetView {

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var widgetListView: WidgetListView

    @Inject
    lateinit var modalPresenter: ModalPresenter

    private var binding by viewBinding<FragmentProductBinding>()
    private val viewModel: ProductViewModel by viewModels()
    private val navArgs: ProductNavArgs by navArgs()
    /**
     * Created together with the fragment and handed the views in bindWidgets. All widget rendering
     * and state goes through it.
     */
    private val widgetPresenter = WidgetPresenter()
    /**
     * Keeps the listener from the latest setToolbarTitle call, so a new title replaces the
     * previous fade listener instead of adding another one.
     */
    private var titleScrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeActions, which calls productId() right away, and before load().
        viewModel.setArgs(navArgs)

        binding.appBar.toolbar.setupWithNavigationHelper(navigationHelper)
        observeViewModel()
        observeActions()

        // Parameters not passed here fall back to the defaults of the overridden declaration.
        // Toggle events are reduced to a plain notification of the view model, and the event
        // itself is dropped.
        bindWidgets(
            widgetPresenterFactory,
            binding.productDetails,
            binding.appBar.headerContainer,
            binding.footerContainer,
            itemToggleChangeListener = { viewModel.onWidgetAction() }
        )

        viewModel.load()
    }

    private fun observeViewModel() {
        // Every observer is tied to the view lifecycle, so none outlives the fragment's view.
        val owner = viewLifecycleOwner
        with(viewModel) {
            loading.observe(owner, ::onLoadingChanged)
            error.observeEvent(owner) { showErrorMessage(it.toUiError().message()) }
            // A null header or a header without a title maps to a null toolbar title.
            Transformations.map(header, HeaderTitleMapper()).observe(owner, ::setToolbarTitle)
            body().observe(owner, ::showBody)
            updatedItem().observe(owner, ::onItemUpdated)
            headerItem().observe(owner, ::onHeaderItemChanged)
            modalLink().observe(owner, modalPresenter::show)
        }
    }

    private fun observeActions() {
        viewModel.scrollToWidgetRequest().observeEvent(viewLifecycleOwner, ScrollToWidgetFunction(widgetListView))
        viewModel.productUpdated().observeEvent(viewLifecycleOwner, ProductUpdateNavigator(viewModel, this))
        // Each event from the reload stream for this source and product id triggers a full load()
        // again.
        viewModel.reloadEvents(viewModel.reloadSource(), viewModel.productId()).observeEvent(viewLifecycleOwner) {
            viewModel.load()
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    private fun setToolbarTitle(title: String?) {
        binding.appBar.toolbar.title = title

        // At the beginning, when the view is created, the title in the collapsed header should
        // be invisible. When the user starts scrolling, the title should become visible with
        // a linear transition going from 0.0 alpha (invisible) to 1.0 alpha (full visible).
        val titleView = findTitleView()
        // Reset on every title change, so a new title always starts hidden whatever the current
        // scroll position.
        titleView?.alpha = 0f // Start with invisible title

        // Set scroll listener to change the alpha of the collapsed toolbar title
        var totalScrollY = 0 // Accumulated vertical scroll offset
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalScrollY += dy

                // Change the alpha of the title based on the total scroll
                titleView?.alpha = totalScrollY * 0.001f
            }
        }

        // Without this removal, each title update would add another listener, and each would drive
        // the same alpha from its own running total.
        titleScrollListener?.let { binding.productDetails.removeOnScrollListener(it) }
        titleScrollListener = scrollListener
        binding.productDetails.addOnScrollListener(scrollListener)
    }

    /**
     * Widget on/off state is kept by the presenter, not by the fragment.
     */
    override fun setWidgetState(id: String?, state: Boolean) {
        widgetPresenter.setWidgetState(id, state)
    }

    override fun showBody(data: List<StoreSection>) {
        widgetPresenter.showBody(data)
    }

    override fun onItemUpdated(componentId: StoreSection?) {
        widgetPresenter.onItemUpdated(componentId)
    }

    override fun onHeaderItemChanged(componentId: StoreSection?) {
        widgetPresenter.onHeaderItemChanged(componentId)
    }

    override fun showScreen(data: ScreenData) {
        widgetPresenter.showScreen(data)
    }

    override fun showError(message: CharSequence) {
        widgetPresenter.showError(message)
    }

    override fun onWidgetEvent(event: WidgetListView.WidgetEvent) {
        widgetPresenter.onWidgetEvent(event)
    }

    override fun bindWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        headerContainer: FrameLayout?,
        footerContainer: FrameLayout?,
        viewLifecycleOwner: LifecycleOwner?,
        promiseCallback: PromiseCallback?,
        itemToggleChangeListener: ((WidgetListView.WidgetEvent) -> Unit)?,
        countedStateUpdateActionListener: ((PromiseResult) -> Unit)?
    ) {
        widgetPresenter.bindWidgets(
            widgetPresenterFactory,
            bodyView,
            headerContainer,
            footerContainer,
            viewLifecycleOwner,
            promiseCallback,
            itemToggleChangeListener,
            countedStateUpdateActionListener
        )
    }

    /**
     * Returns the first TextView child of the toolbar. It is meant to be the title view, so it is
     * looked up only after the title has been assigned. If no TextView exists, null is returned
     * and the alpha updates are skipped.
     */
    fun findTitleView(): TextView? {
        val toolbar = binding.appBar.toolbar
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                return child
            }
        }
        return null
    }
}
