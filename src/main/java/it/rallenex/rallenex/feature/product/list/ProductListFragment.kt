package it.rallenex.rallenex.feature.product.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.ResultCallbackDispatcher
import app.model.Endpoint
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.architecture.ScreenEvent
import app.ui.composables.WidgetListScreen
import dagger.hilt.android.AndroidEntryPoint
import app.filters2.FiltersViewModel
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentProductListBinding
import javax.inject.Inject
import app.model.LoadingWidget
import app.navigation.RouteClassifier
import app.pagination.SkeletonLoader
import product.list.ProductListFragmentBase
import product.list.ProductListPlaceholder
import product.list.ProductListViewModel
import product.list.ListScrolledContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resource.Event
import app.dynamictext.viewLifecycleLiveData
import app.dynamictext.SearchHeaderUi
import app.dynamictext.toPlainString
import views.showChild
import app.architecture.bindActions

@AndroidEntryPoint
class ProductListFragment : ProductListFragmentBase(), ScreenBinder {

    @Inject
    @JvmField
    var navigationHelper: RouteClassifier? = null

    var listViewModel: ProductListViewModel? = null

    private var binding by viewLifecycleLiveData<FragmentProductListBinding>()
    private val viewModel by activityViewModels<FiltersViewModel>()
    private val screenDataHelper = WidgetListScreen()
    private val loadingHelper = SkeletonLoader()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentProductListBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * The placeholder type picks what gets hidden; a null listViewModel or other type falls back
     * to the base alert handling.
     */
    override fun clearAlert() {

        val type: ProductListPlaceholder? = listViewModel?.loadingStateView?.value
        if (type == ProductListPlaceholder.LOADING_WIDGET) {
            loadingHelper.removeSkeleton()
            return
        }

        if (type == ProductListPlaceholder.SKELETON) {
            // clearAlert shows child 0 and dismissAlert shows child 1, so the two must stay
            // aligned with the layout's child order.
            binding.contentSwitcher.showChild(0)
            return
        }

        super.clearAlert()
    }

    /**
     * Mirror of clearAlert: the skeleton is added back here rather than removed.
     */
    override fun dismissAlert() {
        val type: ProductListPlaceholder? = listViewModel?.loadingStateView?.value
        if (type == ProductListPlaceholder.LOADING_WIDGET) {
            loadingHelper.addSkeleton()
            return
        }

        if (type == ProductListPlaceholder.SKELETON) {
            binding.contentSwitcher.showChild(1)
            return
        }

        super.dismissAlert()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Observers use viewLifecycleOwner so they stop with the view, while this fragment is the
        // ViewModelStoreOwner.
        val dispatcher = ResultCallbackDispatcher(this, 1)
        // Widget updates: a multi-brand promo change reloads the list, a replacement opens the checkout.
        val onWidgetUpdate = { event: ScreenUpdateListener.UpdateType ->
            when (event) {
                ScreenUpdateListener.UpdateType.MULTI_BRAND_PROMO_UPDATE -> listViewModel?.loadData(Endpoint.PRODUCT_LIST_UPDATE)
                ScreenUpdateListener.UpdateType.REPLACEMENT_PRODUCT_UPDATE -> navigationHandler.navigate("checkout?storeArgs={storeArgs}&link={link}", false)
                else -> {}
            }
            Unit
        }
        bindScreen(binding.list, binding.appBar.rightFrame, binding.loadingFrame, viewLifecycleOwner, this, onWidgetUpdate) { dispatcher(it) }
        val list = binding.list
        // The skeleton loader is bound to the same list that bindScreen fills.
        // Each scroll report asks the list's view model for the next page (nothing until it is set).
        loadingHelper.bind(list, LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON) { count, visible ->
            listViewModel?.let { vm -> vm.viewModelScope.launch { ListScrolledContinuation(vm, count, visible) } }
        }
        navigationHelper?.let { SearchHeaderUi.setupToolbarNavigation(binding.appBar.toolbar, rootActivity?.navController, it) }
        bindViewModel()
    }

    /**
     * The list's view model (set at injection) drives the screen, as the first commit's host did:
     * its widgets fill the list, the sticky slot and the footer; while it loads, the placeholder
     * its list type asks for is shown (skeleton, pagination row, or the root's loading overlay);
     * its messages and errors reach the root, and the widgets' actions run.
     */
    private fun bindViewModel() {
        val model = listViewModel ?: return
        val owner = viewLifecycleOwner
        model.getItems().observe(owner) { items -> screenDataHelper.submitBody(items.orEmpty()) }
        model.getPinnedItem().observe(owner) { screenDataHelper.updateSticky(it) }
        model.getFooterItem().observe(owner) { screenDataHelper.updateFooter(it) }
        // The list's header titles the toolbar (the category's or the search's name).
        model.getHeader().observe(owner) { binding.appBar.toolbar.title = it?.title?.toPlainString() }
        model.repository.refreshing.observe(owner) { loading -> showListLoading(loading == true) }
        model.getMessageEvent().observe(owner) { event -> event.handleContent({ showMessage(it) }) }
        model.repository.errorEvent.observe(owner) { event -> event.handleContent({ showError(it) }) }
        model.bindActions(owner)
        // The filters sheet's applied filters (an empty choice when reset) reload the list from
        // its first page; the list goes back to its top either way.
        viewModel.selectedFiltersEvent.observe(owner) { event ->
            event.handleContent({ selection ->
                model.applyFilters(selection)
                binding.list.scrollToPosition(0)
            })
        }
    }

    /** A plain list (no skeleton of its own) shows the root's loading overlay. */
    private fun showListLoading(loading: Boolean) {
        if (listViewModel?.loadingStateView?.value == ProductListPlaceholder.LOADING_VIEW) {
            setLoading(loading)
        } else if (loading) {
            dismissAlert()
        } else {
            clearAlert()
        }
    }

    /**
     * FiltersViewModel is activity-scoped and outlives this fragment, so its filters are reset
     * here for the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.selectedFilters.clear()
        // postValue delivers asynchronously on the main thread, so observers see the reset after
        // this method returns.
        viewModel.selectedFiltersEvent.postValue(Event(emptyMap()))
    }

    /**
     * Screen callbacks are forwarded to the WidgetListScreen helper, which keeps the list state.
     */
    override fun onScreenData(screenData: ScreenData) {
        screenDataHelper!!.onScreenData(screenData)
    }

    override fun onUpdate(event: ScreenUpdateListener.UpdateType) {
        screenDataHelper!!.onUpdate(event)
    }

    override fun showMessage2(error: CharSequence) {
        screenDataHelper!!.showMessage2(error)
    }

    override fun bindScreen(
        view: LifecycleRecyclerView,
        layout: FrameLayout,
        layout1: FrameLayout?,
        owner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner?,
        function: ((ScreenUpdateListener.UpdateType) -> Unit)?,
        function1: ((app.architecture.UiAction) -> Unit)?
    ) {
        screenDataHelper!!.bindScreen(view, layout, layout1, owner, viewModelStoreOwner, function, function1)
    }
}
