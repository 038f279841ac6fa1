/*
 * Hosts a scrollable campaign list whose content, sticky slot, footer and app bar header come from
 * an ExtendedCampaignsViewModel. onCreateView builds the binding by hand around a ViewFlipper
 * root. onViewCreated binds the WidgetListScreen, attaches the pagination skeleton loader, then
 * wires the view model's LiveData. The skeleton type the view model reports decides whether
 * loading flips to a full-page skeleton or appends a pagination skeleton. On destroy it resets the
 * activity-scoped filter selection.
 */
package it.rallenex.rallenex.feature.extendedcampaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.architecture.BaseWidgetFragment
import app.ui.extendedcampaigns.ExtendedCampaignsViewModel
import app.ui.extendedcampaigns.listScrolledListener
import app.view.binding.AppBarComposeBinding
import app.view.binding.FragmentExtendedCampaignsBinding
import app.filters2.FiltersViewModel
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import javax.inject.Inject
import app.model.LoadingWidget
import app.architecture.UiAction
import app.navigation.RouteClassifier
import app.pagination.SkeletonLoader
import app.resource.Event
import app.ui.compose2.SkeletonType
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.WidgetListScreen
import app.dynamictext.viewLifecycleLiveData
import app.dynamictext.setComposeHeader
import app.architecture.bindActions
import views.showChild as displayChild

class ExtendedCampaignsFragment : BaseWidgetFragment(), ScreenBinder, ScreenUpdateListener {

    /** Set by app.di.FragmentComponent.injectExtendedCampaignsFragment. */
    @Inject
    lateinit var navigationHelper: RouteClassifier

    /** Handed over by app.ui.extendedcampaigns.FragmentViewInflater when the screen is inflated. */
    var viewModel: ExtendedCampaignsViewModel? = null

    private val widgetListScreen = WidgetListScreen()

    /**
     * Only acts when the view model reports PAGINATION_SKELETON; it is bound to the list in
     * onViewCreated.
     */
    private val skeletonLoader = SkeletonLoader()

    /**
     * Obtained from the activity, so the same instance is shared with other fragments there and
     * outlives this one.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    private var binding by viewLifecycleLiveData<FragmentExtendedCampaignsBinding>()

    override fun onScreenData(screenData: ScreenData) {
        widgetListScreen.onScreenData(screenData)
    }

    /**
     * MAIN_SKELETON flips back to child 0, PAGINATION_SKELETON removes the appended skeleton, and
     * any other type, or no view model, leaves the screen as it is.
     */
    fun hideLoading() {
        when (viewModel?.skeleton) {
            SkeletonType.MAIN_SKELETON -> binding.contentSwitcher.displayChild(0)
            SkeletonType.PAGINATION_SKELETON -> skeletonLoader.removeSkeleton()
            else -> {}
        }
    }

    /**
     * Mirror of hideLoading: MAIN_SKELETON shows child 1, the skeleton, PAGINATION_SKELETON adds
     * one skeleton item, and otherwise nothing happens.
     */
    fun showLoading() {
        when (viewModel?.skeleton) {
            SkeletonType.MAIN_SKELETON -> binding.contentSwitcher.displayChild(1)
            SkeletonType.PAGINATION_SKELETON -> skeletonLoader.addSkeleton()
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_extended_campaigns, container, false)
        // The layout's root must be a ViewFlipper, and any other root makes this cast throw.
        val contentSwitcher = rootView as ViewFlipper

        val recyclerView = rootView.findViewById<LifecycleRecyclerView>(R.id.extended_campaigns_list)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.extended_campaigns_list)}")
        val footerFrame = rootView.findViewById<FrameLayout>(R.id.footer_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.footer_frame)}")
        // The skeleton (a shimmer layout) is child 1 of the switcher; only its presence is checked.
        rootView.findViewById<View>(R.id.skeleton_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.skeleton_layout)}")
        val appBarRoot = rootView.findViewById<View>(R.id.extended_campaigns_app_bar)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.extended_campaigns_app_bar)}")
        // The app bar is bound from its own root view, found inside the flipper.
        val appBarComposeBinding = AppBarComposeBinding.bind(appBarRoot)

        // The flipper fills both the root slot and the content switcher slot.
        binding = FragmentExtendedCampaignsBinding(contentSwitcher, contentSwitcher, recyclerView, footerFrame, appBarComposeBinding)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection so the filters chosen here are not left in the activity's
        // view model after this fragment is gone.
        val model = filtersViewModel
        model.selectedFilters.clear()
        // postValue delivers asynchronously on the main thread, so observers see the reset (no
        // selected filters) later, not during onDestroy.
        model.selectedFiltersEvent.postValue(Event(emptyMap()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        val topFrame = binding.appBar.rightFrame
        // With no view model set, the action is dropped; the trailing Unit gives the lambda the
        // callback's return type.
        val campaignsCallback = { action: UiAction -> viewModel?.register(action); Unit }

        // The app bar's right frame takes the sticky slot here. Widget actions go to the view
        // model; the list applies its updates itself.
        bindScreen(recyclerView, topFrame, binding.footerFrame, viewLifecycleOwner, this, null, campaignsCallback)

        // Attached after bindScreen, with the store-home skeleton type and a scroll listener for
        // the list.
        skeletonLoader.bind(binding.recyclerView, LoadingWidget.LoadingType.STORE_HOME_SKELETON, listScrolledListener())
        bindViewModel()
    }

    /**
     * The view model (set at injection) drives the page, as the first commit's host did: its
     * widgets fill the list, the sticky slot and the footer, its loading shows the skeleton it
     * chose, its messages and errors reach the root, and the widgets' actions run.
     */
    private fun bindViewModel() {
        // Without a view model nothing is observed, so the list stays empty and loading never
        // toggles.
        val model = viewModel ?: return
        val owner = viewLifecycleOwner
        // A null item list is submitted as an empty list.
        model.getItems().observe(owner) { items -> widgetListScreen.submitBody(items.orEmpty()) }
        model.getPinnedItem().observe(owner) { widgetListScreen.updateSticky(it) }
        model.getFooterItem().observe(owner) { widgetListScreen.updateFooter(it) }
        // The page's header (title, back) draws the app bar.
        model.getHeader().observe(owner) { setComposeHeader(binding.appBar, rootActivity?.navController, navigationHelper, navigationHandler, it) }
        // A null refreshing value counts as not loading and hides the skeleton.
        model.screenDataProvider.refreshing.observe(owner) { loading -> if (loading == true) showLoading() else hideLoading() }
        // Messages go to showMessage and errors to showError, each through the event's
        // handleContent.
        model.getMessageEvent().observe(owner) { event -> event.handleContent({ showMessage(it) }) }
        model.screenDataProvider.errorEvent.observe(owner) { event -> event.handleContent({ showError(it) }) }
        model.bindActions(owner)
    }

    override fun showMessage2(charSequence: CharSequence) {
        widgetListScreen.showMessage2(charSequence)
    }

    override fun onUpdate(event: ScreenUpdateListener.UpdateType) {
        widgetListScreen.onUpdate(event)
    }

    override fun bindScreen(
        body: LifecycleRecyclerView,
        sticky: FrameLayout,
        footer: FrameLayout?,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner?,
        onUpdateAction: ((ScreenUpdateListener.UpdateType) -> Unit)?,
        uiAction: ((app.architecture.UiAction) -> Unit)?
    ) {
        widgetListScreen.bindScreen(body, sticky, footer, lifecycleOwner, viewModelStoreOwner, onUpdateAction, uiAction)
    }
}
