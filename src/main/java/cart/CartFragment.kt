/*
 * Shows the cart page: the fragment inflates its layout, hands the list, header frame and footer
 * frame to a WidgetListScreen presenter, and then feeds that presenter from the view model's
 * LiveData. The view model is not created here; it is assigned from outside, and if it is still
 * null when the view is created, nothing is observed and every action does nothing. The toolbar is
 * rebuilt from each header the view model emits, and its two menu actions open dialogs whose
 * buttons call back into the view model. An ItemTouchHelper turns a swipe on a product row into a
 * quantity-0 update through deleteItem.
 */
package cart

import it.rallenex.rallenex.feature.cart.CartFragmentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ItemTouchHelper
import views.showChild
import it.rallenex.design.view.LifecycleRecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import it.rallenex.rallenex.databinding.FragmentCartBinding
import app.architecture.BaseWidgetFragment
import app.architecture.UiAction
import androidx.recyclerview.widget.RecyclerView
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import javax.inject.Inject
import app.navigation.RouteClassifier
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.WidgetListScreen
import app.dynamictext.SearchHeaderUi
import app.dynamictext.SwipeActionCallback
import app.dynamictext.viewLifecycleLiveData
import app.dynamictext.toPlainString
import app.dynamictext.toSpannableWithDefaults
import store.promo.ShowDialog

class CartFragment : BaseWidgetFragment(), ScreenBinder {

  /**
   * Besides the overrides below, ReceiverFunctionReference reaches this presenter to show
   * messages.
   */
  internal val presenter = WidgetListScreen()
  @Inject
  lateinit var navigationHelper: RouteClassifier
  /**
   * Assigned in onCreateView; every other member reads it, so none of them may run before the view
   * exists.
   */
  private var binding: FragmentCartBinding by viewLifecycleLiveData()
  /**
   * While null, showContent and showEmpty do nothing, because a null let result equals neither
   * true nor false.
   */
  var viewModel: CartFragmentViewModel? = null

  override fun onScreenData(screenData: ScreenData) = presenter.onScreenData(screenData)

  fun showContent() = with(binding) {
    // Child 0 is shown only when the items are non-null and non-empty; a null value counts as
    // empty, so nothing changes.
    if (viewModel?.let { !it.cartItemsLiveData.value.isNullOrEmpty() } == true) {
      flipper.showChild(0)
    }
  }

  fun showEmpty() = with(binding) {
    // Child 1 is shown only when a view model exists and its items are null or empty.
    if (viewModel?.let { !it.cartItemsLiveData.value.isNullOrEmpty() } == false) {
      flipper.showChild(1)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Passing false leaves attaching the root to the fragment's container.
    binding = FragmentCartBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    SearchHeaderUi.setupToolbarNavigation(
      toolbar = binding.appBar.toolbar,
      navController = rootActivity?.navController,
      navigationHelper = navigationHelper)
    // Arguments map by position, so the header frame goes in as rightFrame and the footer as
    // stickyFrame.
    bindScreen(binding.cart,
               binding.appBar.header,
               binding.footer,
               viewLifecycleOwner,
               this,
               this::handleDispatchedView,
               this::onUiAction)
    val recyclerView = binding.cart
    ItemTouchHelper(SwipeActionCallback(recyclerView, ::onSwiped, ::onTrash)).attachToRecyclerView(recyclerView)
    // The cart page's widgets fill the list, the sticky slot and the footer; its header titles the toolbar.
    viewModel?.let { model ->
      model.getItems().observe(viewLifecycleOwner) { items -> presenter.submitBody(items.orEmpty()) }
      // Each emission replaces the sticky widget in the presenter and the footer widget below it.
      model.getPinnedItem().observe(viewLifecycleOwner) { presenter.updateSticky(it) }
      model.getFooterItem().observe(viewLifecycleOwner) { presenter.updateFooter(it) }
      model.getHeader().observe(viewLifecycleOwner) {
        // A null header or a null title clears the toolbar title.
        binding.appBar.toolbar.title = it?.title?.toPlainString()
        showMenu(it)
      }
      // The empty-cart confirmation, and the message of a saved cart.
      model.modalEvents.observe(viewLifecycleOwner) { it.handleContent({ dialog -> confirmEmptyCart(dialog) }) }
      model.sharedMessage.observe(viewLifecycleOwner) { it.handleContent({ message -> showMessage2(message) }) }
      // Shown again (back from a page opened on top of it, such as a product's form), the page reloads.
      if (model.cartItemsLiveData.value != null) model.loadCartContent()
    }
  }

  /** The header's save and empty actions in the toolbar's menu; an action without a label is hidden. */
  private fun showMenu(header: Header?) {
    val toolbar = binding.appBar.toolbar
    // Clearing first keeps repeated header emissions from stacking menu items; a null header
    // leaves the menu empty.
    toolbar.menu.clear()
    if (header == null) return
    toolbar.inflateMenu(R.menu.cart)
    toolbar.menu.findItem(R.id.saveList).setLabel(header.buttonSave)
    toolbar.menu.findItem(R.id.emptyCart).setLabel(header.buttonEmpty)
    toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.emptyCart -> viewModel?.onEmptyCartClick()
        // If the save screen has not been loaded yet, the click does nothing.
        R.id.saveList -> viewModel?.saveScreen?.let { askListName(it) }
        else -> return@setOnMenuItemClickListener false
      }
      // Both known items report the click as handled, even when no view model is set.
      true
    }
  }

  private fun MenuItem.setLabel(label: List<DynamicStringComponent>?) {
    title = label?.let { toSpannableWithDefaults(requireContext(), 3, it) }
    // A null label hides the item, so a header without buttonSave shows only the empty action.
    isVisible = label != null
    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
  }

  /**
   * Only the positive button reaches the view model; the negative one just closes the dialog.
   */
  private fun confirmEmptyCart(dialog: ShowDialog) {
    AlertDialog.Builder(requireContext())
      .setTitle(dialog.title)
      .setMessage(dialog.message)
      .setPositiveButton(dialog.buttonProceed) { _, _ -> viewModel?.confirmEmptyCart() }
      .setNegativeButton(dialog.buttonCancel, null)
      .show()
  }

  /** Asks the name of the list that the cart is saved as. */
  private fun askListName(screen: SaveCartScreen) {
    // The field is read when the save button is pressed, so an untouched field sends an empty
    // name.
    val name = TextInputEditText(requireContext())
    val field = TextInputLayout(requireContext()).apply { hint = screen.fieldName; addView(name) }
    AlertDialog.Builder(requireContext())
      .setTitle(screen.title)
      .setView(field)
      .setPositiveButton(screen.buttonSave) { _, _ -> viewModel?.confirmSaveCart(name.text.toString()) }
      .setNegativeButton(screen.buttonCancel, null)
      .show()
  }

  override fun showMessage2(error: CharSequence) = presenter.showMessage2(error)

  /** A change made by the page's widgets (a quantity, a replacement) reloads the cart page. */
  private fun handleDispatchedView(event: ScreenUpdateListener.UpdateType) {
    // The kind of update is ignored; every event reloads the whole cart.
    viewModel?.loadCartContent()
  }

  /** Widget actions of the cart's rows go to the cart view model. */
  private fun onUiAction(action: UiAction) {
    viewModel?.onUiAction(action)
  }

  /** Only the cart's product rows can be swiped away. */
  private fun onSwiped(holder: RecyclerView.ViewHolder): Boolean =
    viewModel?.getItems()?.value?.getOrNull(holder.bindingAdapterPosition) is CartItem

  /**
   * A swiped product row is removed from the cart (quantity 0). position indexes the current
   * widget list, so a stale position does nothing.
   */
  private fun onTrash(position: Int) {
    val viewModel = viewModel ?: return
    // A position past the list end or a non-product widget ends the call without a request.
    val cartItem = viewModel.getItems().value?.getOrNull(position) as? CartItem ?: return
    val addToCart = cartItem.addToCart ?: return
    val productId = addToCart.productId ?: return
    // Only the product id and its tracking are sent; quantity 0.0 removes the item and the other
    // fields stay null.
    viewModel.deleteItem(CartRequestItem(productId, 0.0, null, null, addToCart.productTracking, null))
  }

  override fun onUpdate(event: ScreenUpdateListener.UpdateType) = presenter.onUpdate(event)

  override fun bindScreen(
    view: LifecycleRecyclerView,
    rightFrame: FrameLayout,
    stickyFrame: FrameLayout?,
    viewLifecycleOwner: LifecycleOwner,
    owner: ViewModelStoreOwner?,
    dispatchedViewFunction: ((ScreenUpdateListener.UpdateType) -> Unit)?,
    stateChangeObserver: ((UiAction) -> Unit)?
  ) = presenter.bindScreen(view,
                           rightFrame,
                           stickyFrame,
                           viewLifecycleOwner,
                           owner,
                           dispatchedViewFunction,
                           stateChangeObserver)
}
