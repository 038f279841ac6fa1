/*
 * Builds the cart screen. At view creation it shows a skeleton placeholder, and LiveData streams
 * from CartFragmentViewModel then drive the toolbar title and menu, the loading flipper,
 * confirmation dialogs, snack bars and the widget list. A single WidgetPresenter does all widget
 * rendering, and every WidgetView override here passes its call straight to it. In onViewCreated
 * the observers are registered and bindWidgets runs before viewModel.start() is called, and the
 * swipe-to-delete setup comes last.
 */
package it.rallenex.rallenex.feature.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import it.rallenex.design.helper.inflate
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.data.model.cart.ShowDialog
import it.rallenex.rallenex.databinding.FragmentCartBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import app.navigation.RouteClassifier as NavigationHelper
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.WidgetHost.WidgetEvent
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.feature.widget.cartitem.CartItemViewHolder
import extensions.isTrue
import it.rallenex.rallenex.helper.extension.mapToErrorUiMessage
import it.rallenex.rallenex.helper.extension.observeNetworkErrors
import it.rallenex.rallenex.helper.extension.observeNetworkStatus
import it.rallenex.rallenex.helper.extension.observeNonNull
import it.rallenex.rallenex.helper.extension.setupSwipeActions
import it.rallenex.rallenex.helper.extension.setupToolbar
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.widget.helper.setLabel

import javax.inject.Inject

class CartFragment : BaseFragment(), WidgetView {

    /**
     * Created with the fragment, not injected, so its state lives as long as this fragment
     * instance. It receives the views through bindWidgets before any widget data is passed to it.
     */
    private val widgetPresenter = WidgetPresenter()

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var promiseHandler: PromiseCallback

    @Inject
    lateinit var modalPresenter: ModalPresenter
    private val viewModel: CartFragmentViewModel by viewModels()

    /**
     * Assigned in onCreateView. Every later access to binding, including the observers and the
     * skeleton, depends on that assignment having happened.
     */
    private var binding: FragmentCartBinding by viewBinding()

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCartBinding.inflate(inflater, container, false)

        // A null emptyCart counts as not empty. For example, a ViewModel that has not loaded yet
        // yields null, then false, and the full-cart skeleton is shown.
        showSkeleton(viewModel.emptyCart ?: false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNavigationEvents()
        observeScreenData()
        observeNetworkState()

        binding.appBar.toolbar.setupToolbar(navigationHelper)

        // The presenter gets the body RecyclerView plus header and footer containers. It also gets
        // callbacks that send widget clicks and promise results back to the ViewModel, and
        // viewLifecycleOwner ties them to the view's lifetime.
        bindWidgets(
            widgetPresenterFactory = widgetPresenterFactory,
            bodyView = binding.cart,
            topLayout = binding.appBar.header,
            bottomLayout = binding.footer,
            owner = viewLifecycleOwner,
            promiseHandler = promiseHandler,
            onWidgetClick = { viewModel.onWidgetEvent() },
            onPromise = { viewModel.handlePromiseResult(it) }
        )

        viewModel.start()

        // Swipe actions attach only to CartItemViewHolder rows, so headers and other widgets can't
        // be swiped away. The swiped adapter position goes to the ViewModel, which decides which
        // item to remove.
        binding.cart.setupSwipeActions(
            releaseColor = R.color.red_110,
            icon = R.drawable.ico_delete,
            imageColor = R.color.white,
            shouldAttach = { viewHolder -> viewHolder is CartItemViewHolder },
            onSwiped = { position -> viewModel.onItemSwiped(position) }
        )
    }

    private fun observeScreenData() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        // observeNonNull skips null values, so clearing the error in the ViewModel does not
        // produce an empty snack bar.
        viewModel.error.observeNonNull(viewLifecycleOwner) { error ->
            showSnackBar(error.mapToErrorUiMessage().message)
        }

        viewModel.header.observe(viewLifecycleOwner) { header ->
            binding.appBar.toolbar.title = header?.title
            // Toolbar.inflateMenu adds to the menu that is already there, so without this clear
            // each new header would add a duplicate save and empty item. A null header leaves the
            // title unset and the menu empty.
            binding.appBar.toolbar.menu.clear()

            // The menu is only built when a header exists, because its labels come from the
            // header.
            header?.let {
                setupMenu(
                    saveCartLabel = header.saveCartLabel,
                    emptyCartLabel = header.emptyCartLabel
                )
            }
        }

        viewModel.modalLink.observe(viewLifecycleOwner, modalPresenter::show)
        viewModel.widgets.observe(viewLifecycleOwner, ::showWidgets)
        viewModel.sectionFooter.observe(viewLifecycleOwner, ::showSectionFooter)
        viewModel.sectionHeader.observe(viewLifecycleOwner, ::showSectionHeader)
    }

    private fun observeNavigationEvents() {
        // These are one-shot UI events, and null emissions are ignored.
        viewModel.scrollToWidgetEvent.observeNonNull(viewLifecycleOwner, ::scrollToWidget)
        viewModel.snackBarMessage.observeNonNull(viewLifecycleOwner, ::showSnackBar)
        viewModel.saveCartDialog.observeNonNull(viewLifecycleOwner, ::showSaveCartConfirmDialog)
        viewModel.emptyCartDialog.observeNonNull(viewLifecycleOwner, ::showEmptyCartConfirmDialog)
    }

    private fun observeNetworkState() {
        viewModel.observeNetworkStatus(viewLifecycleOwner, this)
        viewModel.observeNetworkErrors(viewLifecycleOwner, ::showSnackBar)
    }

    private fun showEmptyCartConfirmDialog(data: ShowDialog) {
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(data.title)
                setMessage(data.message)
                // Only the positive button reaches the ViewModel. A null listener on the negative
                // button just lets AlertDialog dismiss itself.
                setPositiveButton(data.positiveButton) { _, _ -> viewModel.confirmEmptyCart() }
                setNegativeButton(data.negativeButton, null)

                show()
            }
        }
    }

    private fun showSaveCartConfirmDialog(data: ShowDialog) {
        context?.let { context ->
            val layout = inflate(
                context,
                R.layout.dialog_cart_save,
            )
            val nameLayout = layout.findViewById<TextInputLayout>(R.id.name_layout)
            val nameField = layout.findViewById<TextInputEditText>(R.id.name_field)

            // The dialog's message text is used as the input hint, and the dialog has no separate
            // message.
            nameLayout.hint = data.message

            AlertDialog.Builder(context).apply {
                setTitle(data.title)
                setView(layout)
                // The name is read when the button is clicked, not when the dialog opens. An
                // untouched field therefore sends an empty string.
                setPositiveButton(data.positiveButton) { _, _ ->
                    viewModel.confirmSaveCart(nameField.text.toString())
                }
                setNegativeButton(data.negativeButton, null)

                show()
            }
        }
    }

    /**
     * Called again for every non-null header emission, after the observer has cleared the menu.
     */
    private fun setupMenu(
        saveCartLabel: String,
        emptyCartLabel: String,
    ) {
        val toolbar = binding.appBar.toolbar

        toolbar.inflateMenu(R.menu.cart)

        val menu = toolbar.menu

        val saveCart = menu.findItem(R.id.save_cart)
        val emptyCart = menu.findItem(R.id.empty_cart)

        saveCart.setLabel(saveCartLabel)
        emptyCart.setLabel(emptyCartLabel)

        saveCart.setIcon(R.drawable.ic_save_20dp)
        emptyCart.setIcon(R.drawable.ic_delete_20dp)

        saveCart.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        emptyCart.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        // Returning true marks the click as handled. Any other item id returns false, so the
        // toolbar's default handling still runs.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.empty_cart -> {
                    viewModel.onEmptyCartClick()

                    true
                }

                R.id.save_cart -> {
                    viewModel.onSaveCartClick()

                    true
                }

                else -> false
            }
        }
    }

    /**
     * Widget events from the views go to the presenter, which routes them to the onWidgetClick and
     * onPromise callbacks given in bindWidgets.
     */
    override fun onWidgetEvent(event: WidgetEvent) {
        widgetPresenter.onWidgetEvent(event)
    }

    override fun bindWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        topLayout: FrameLayout?,
        bottomLayout: FrameLayout?,
        owner: LifecycleOwner?,
        promiseHandler: PromiseCallback?,
        onWidgetClick: ((WidgetEvent) -> Unit)?,
        onPromise: ((PromiseResult) -> Unit)?,
    ) {
        widgetPresenter.bindWidgets(
            widgetPresenterFactory,
            bodyView,
            topLayout,
            bottomLayout,
            owner,
            promiseHandler,
            onWidgetClick,
            onPromise
        )
    }

    override fun showScreenData(screenData: ScreenData) {
        widgetPresenter.showScreenData(screenData = screenData)
    }

    override fun showSectionHeader(section: StoreSection?) {
        widgetPresenter.showSectionHeader(section = section)
    }

    override fun showSectionFooter(section: StoreSection?) {
        widgetPresenter.showSectionFooter(section = section)
    }

    override fun showWidgets(body: List<StoreSection>) {
        widgetPresenter.showWidgets(body)
    }

    override fun scrollToWidget(widgetId: String?, animated: Boolean) {
        widgetPresenter.scrollToWidget(widgetId, animated)
    }

    override fun showError(error: CharSequence) {
        widgetPresenter.showError(error = error)
    }

    override fun showLoading() {
        binding.apply {
            // Only full-screen loading switches the flipper, where child 1 is the loading view and
            // child 0 is the content. When fullScreenLoading is not true, changes in loading leave
            // the current child as it is.
            if (viewModel.fullScreenLoading.isTrue()) {
                flipper.displayedChild = 1
            }
        }
    }

    override fun hideLoading() {
        binding.apply {
            if (viewModel.fullScreenLoading.isTrue()) {
                flipper.displayedChild = 0
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, because it replaces itself in the hierarchy and a
     * second inflate throws IllegalStateException. It is called once per view creation from
     * onCreateView, where the binding is new.
     */
    private fun showSkeleton(isEmpty: Boolean): View {
        binding.apply {
            val layout = if (isEmpty) {
                R.layout.view_empty_cart_skeleton_ui
            } else {
                R.layout.view_full_cart_skeleton_ui
            }

            // The stub's layout must be set before inflate(). For example, isEmpty true selects
            // the empty-cart skeleton.
            skeletonStub.layoutResource = layout

            return skeletonStub.inflate()
        }
    }
}
