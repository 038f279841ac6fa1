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
import campaigns.ExtendedCampaignsBaseFragment
import app.ui.extendedcampaigns.ExtendedCampaignsCallback
import app.ui.extendedcampaigns.ExtendedCampaignsViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import app.view.binding.AppBarComposeBinding
import app.view.binding.FragmentExtendedCampaignsBinding
import app.filters2.FiltersViewModel
import instrumentation.attachView
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import javax.inject.Inject
import app.model.LoadingWidget
import app.navigation.CallbackAdapter
import app.navigation.RouteClassifier
import app.pagination.SkeletonLoader
import app.pagination.SkeletonType
import app.resource.Event
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.WidgetListScreen
import util.viewLifecycleLiveData
import views.showChild as displayChild

/**
 * Campaign list screen. ScreenBinder calls go to widgetListScreen, and loading state is shown
 * either as a full-screen skeleton or as pagination rows.
 */
class ExtendedCampaignsFragment : ExtendedCampaignsBaseFragment(), ScreenBinder {

    @Inject
    lateinit var routeClassifier: RouteClassifier

    @Inject
    var viewModel: ExtendedCampaignsViewModel? = null

    private val widgetListScreen = WidgetListScreen()

    private val skeletonLoader = SkeletonLoader()

    private val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Valid only while the view exists. Reading it before onCreateView or after the view is
     * destroyed fails.
     */
    private var binding by viewLifecycleLiveData<FragmentExtendedCampaignsBinding>()

    override fun onScreenData(screenData: ScreenData) {
        widgetListScreen.onScreenData(screenData)
    }

    /**
     * Child 0 of the switcher is the content and child 1 is the skeleton. A null view model or
     * another skeleton type does nothing.
     */
    override fun hideLoading() {
        when (viewModel?.skeleton) {
            SkeletonType.MAIN_SKELETON -> binding.contentSwitcher.displayChild(0)
            SkeletonType.PAGINATION_SKELETON -> skeletonLoader.removeSkeleton()
            else -> {}
        }
    }

    override fun showLoading() {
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
        // The root must be a ViewFlipper, or this cast throws ClassCastException. The same view is
        // both the root and the content switcher.
        val contentSwitcher = rootView as ViewFlipper

        val recyclerView = rootView.findViewById<LifecycleRecyclerView>(R.id.extended_campaigns_list)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.extended_campaigns_list)}")
        val footerFrame = rootView.findViewById<FrameLayout>(R.id.footer_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.footer_frame)}")
        val skeletonLayout = (rootView.findViewById<View>(R.id.skeleton_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.skeleton_layout)}")) as ShimmerFrameLayout
        val appBarRoot = rootView.findViewById<View>(R.id.extended_campaigns_app_bar)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.extended_campaigns_app_bar)}")
        val appBarComposeBinding = AppBarComposeBinding.bind(appBarRoot)

        // contentSwitcher is passed twice because the root view is also the switcher.
        binding = FragmentExtendedCampaignsBinding(contentSwitcher, contentSwitcher, recyclerView, footerFrame, appBarComposeBinding)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // filtersViewModel is activity-scoped, so its selections outlive this fragment. Clearing
        // them here keeps them from leaking into the next screen.
        val model = filtersViewModel
        model.selectedFilters.clear()
        // postValue delivers asynchronously on the main thread, so observers see the reset later,
        // not during onDestroy.
        model.mutableState.postValue(Event(null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        val topFrame = binding.appBar.rightFrame
        val campaignsCallback = CallbackAdapter(this, 3)

        // The app bar's right frame takes the sticky slot here.
        attachView(recyclerView, topFrame, binding.footerFrame, viewLifecycleOwner, this, callback = campaignsCallback)

        // Pagination skeleton rows are added to and removed from the same list that shows the
        // widgets.
        skeletonLoader.bind(binding.recyclerView, LoadingWidget.LoadingType.STORE_HOME_SKELETON, ExtendedCampaignsCallback(this, 0))
    }

    override fun showError(error: CharSequence) {
        widgetListScreen.showError(error)
    }

    override fun onUpdate(event: ScreenUpdateListener.UpdateType) {
        widgetListScreen.onUpdate(event)
    }

    override fun bindScreen(
        recyclerView: LifecycleRecyclerView?,
        stickyFrame: FrameLayout?,
        footerFrame: FrameLayout?,
        owner: LifecycleOwner?,
        viewModelStoreOwner: ViewModelStoreOwner?,
        listener: Function1<*, *>?,
        callback: Function1<*, *>?
    ) {
        widgetListScreen.bindScreen(
            recyclerView,
            stickyFrame,
            footerFrame,
            owner,
            viewModelStoreOwner,
            listener,
            callback
        )
    }
}
