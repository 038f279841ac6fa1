package it.rallenex.rallenex.feature.profile.shoppinglists.recover

import android.os.Bundle
import app.dynamictext.toPlainString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.databinding.FragmentRecoverShoppingListBinding
import javax.inject.Inject
import app.navigation.RouteClassifier
import shoppinglists.recover.RecoverShoppingListFragmentBase
import shoppinglists.recover.RecoverShoppingListViewModel
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.ui.composables.ScreenBinder
import app.ui.composables.WidgetListScreen
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import app.dynamictext.observeMessage
import app.dynamictext.observeWith
import app.user.ShowDialog

class RecoverShoppingListFragment(
    // Kept, so the page's widgets can be handed to it (all defaults: the fragment keeps its no-arg
    // constructor).
    private val widgetListScreen: WidgetListScreen = WidgetListScreen(),
) : RecoverShoppingListFragmentBase(), ScreenBinder by widgetListScreen {
    /**
     * Assigned in onCreateView, so read it only from that point on.
     */
    private var binding: FragmentRecoverShoppingListBinding by viewLifecycleLiveData()

    @Inject
    lateinit var navigationHelper: RouteClassifier

    @Inject
    lateinit var listPresenter: RecoverShoppingListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container. Attaching it here as well would fail.
        binding = FragmentRecoverShoppingListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appBar.toolbar
        // rootActivity may be null, in which case a null nav controller is passed on.
        toolbar.setupToolbarNavigation(rootActivity?.navController,
            navigationHelper
        )

        // Recover the list into the cart when the button is pressed
        binding.button.setOnClickAction {
            listPresenter.addToCartClicked()
        }

        // Bind the widget list to the recycler view
        bindScreen(
            binding.list,
            binding.appBar.rightFrame,
            null,
            viewLifecycleOwner,
            this,
            { listPresenter.getScreenData() },
            { action -> listPresenter.register(action) },
        )
        bindListPresenter()
    }

    /**
     * What the compiled host (app/verification/FragmentViewFactory's recover branch) did, which the
     * nav graph now hosts by class name: the page's view model (from the fragment's own store
     * unless injected), the button's label, the list's widgets (body, sticky header, footer) and a
     * refused request's message.
     */
    private fun bindListPresenter() {
        if (!::listPresenter.isInitialized) {
            listPresenter = ViewModelProvider(this)[RecoverShoppingListViewModel::class.java]
        }
        listPresenter.title.observe(viewLifecycleOwner) { setButtonLabel(it) }
        listPresenter.getHeader().observe(viewLifecycleOwner) { binding.appBar.toolbar.title = it?.title?.toPlainString() }
        listPresenter.getItems().observe(viewLifecycleOwner) { items -> widgetListScreen.submitBody(items.orEmpty()) }
        listPresenter.getPinnedItem().observe(viewLifecycleOwner) { widgetListScreen.updateSticky(it) }
        listPresenter.getFooterItem().observe(viewLifecycleOwner) { widgetListScreen.updateFooter(it) }
        listPresenter.dialog.observeWith(viewLifecycleOwner) { showDialog(it) }
        listPresenter.observeMessage(viewLifecycleOwner) { showMessage(it) }
    }

    /**
     * The recover's answer (the list put in the cart, or refused): its message, with a button that
     * opens the answer's link (the cart) when it has one.
     */
    fun showDialog(dialog: ShowDialog) {
        AlertDialog.Builder(requireContext())
            .setMessage(dialog.message)
            .setPositiveButton(dialog.buttonText) { _, _ -> dialog.buttonLink?.let { navigationHandler.navigateWithArgs(it) } }
            .show()
    }

    /**
     * The label the screen texts give the add-to-cart button (RecoverShoppingListViewModel.title,
     * the screen's buttonAddToCart).
     */
    fun setButtonLabel(label: String?) {
        binding.button.text = label?.let { AnnotatedString(it) }
    }
}
