package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ItemTouchHelper
import views.showChild
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.data.model.ScreenData
import app.view.binding.FragmentCartBinding
import javax.inject.Inject
import app.navigation.RouteClassifier
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.WidgetListScreen
import app.dynamictext.SearchHeaderUi
import app.dynamictext.SwipeActionCallback
import utils.viewBinding

class CartFragment : BaseFragment(), ScreenBinder {

  /**
   * Internal so that ReceiverFunctionReference can call showMessage on it.
   */
  internal val presenter = WidgetListScreen()
  @Inject
  lateinit var navigationHelper: RouteClassifier
  private var binding: FragmentCartBinding by viewBinding(this)
  var viewModel: CartFragmentViewModel? = null

  override fun onScreenData(screenData: ScreenData) = presenter.onScreenData(screenData)

  override fun showContent() = with(binding) {
    // Child 0 is shown only when a view model exists and its cart items are non-empty. A null view
    // model leaves the current child unchanged.
    if (viewModel?.let { !it.cart.cartItemsLiveData.value.isNullOrEmpty() } == true) {
      contentSwitcher.showChild(0)
    }
  }

  override fun showEmpty() = with(binding) {
    // Compared with false, so a null view model skips this. An empty or null item list shows child
    // 1.
    if (viewModel?.let { !it.cart.cartItemsLiveData.value.isNullOrEmpty() } == false) {
      contentSwitcher.showChild(1)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Assigned here so that onViewCreated and the show methods can read it. Those run only after
    // this view exists.
    binding = FragmentCartBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // navigationHelper is lateinit and must be injected before this point or it throws. The
    // navController may be null when no activity is attached.
    SearchHeaderUi.setupToolbarNavigation(
      toolbar = binding.appBar.toolbar,
      navController = activityOrNull()?.navController,
      routeClassifier = navigationHelper)
    // The fragment passes itself as the owner and hands its own handlers to the presenter. Every
    // ScreenBinder call is forwarded there.
    bindScreen(binding.recyclerView,
               binding.appBar.rightFrame,
               binding.stickyFrame,
               viewLifecycleOwner,
               this,
               this::handleDispatchedView,
               this::onCartOrLocationStateChange)
    val recyclerView = binding.recyclerView
    // A new helper is attached to the new list each time the view is created. Swipes call onSwiped
    // and onTrash.
    ItemTouchHelper(SwipeActionCallback(recyclerView, ::onSwiped, ::onTrash)).attachToRecyclerView(recyclerView)
  }

  override fun showError(error: CharSequence) = presenter.showError(error)

  override fun onUpdate(event: ScreenUpdateListener.UpdateType) = presenter.onUpdate(event)

  override fun bindScreen(
    view: LifecycleRecyclerView,
    rightFrame: FrameLayout,
    stickyFrame: FrameLayout,
    viewLifecycleOwner: LifecycleOwner,
    owner: ViewModelStoreOwner?,
    dispatchedViewFunction: (@ParameterName(name = "element") Any?) -> Unit,
    stateChangeObserver: (@ParameterName(name = "it") Any?) -> Unit
  ) = presenter.bindScreen(view,
                           rightFrame,
                           stickyFrame,
                           viewLifecycleOwner,
                           owner,
                           dispatchedViewFunction,
                           stateChangeObserver)
}
