package it.rallenex.rallenex.feature.profile.shoppinglists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.toPlainString
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import app.ui.composables.ScreenBinder
import app.ui.composables.WidgetListScreen
import dagger.hilt.android.AndroidEntryPoint
import feature.shoppinglists.ShoppingListsBaseFragment
import feature.shoppinglists.ShoppingListsViewModel
import it.rallenex.rallenex.databinding.FragmentShoppingListsBinding
import javax.inject.Inject

@AndroidEntryPoint
class ShoppingListsFragment(
    // Kept, so the page's widgets can be handed to it (all defaults: the fragment keeps its no-arg
    // constructor).
    private val widgetListScreen: WidgetListScreen = WidgetListScreen(),
) : ShoppingListsBaseFragment(), ScreenBinder by widgetListScreen {

    @Inject lateinit var navigationHelper: RouteClassifier
    /**
     * Receives every list action and every refresh request raised by the list screen.
     */
    @Inject lateinit var adapter: ShoppingListsViewModel

    private var binding by viewLifecycleLiveData<FragmentShoppingListsBinding>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentShoppingListsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding from onCreateView is ready here. The action and refresh lambdas read adapter
     * only when they are called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController,
                navigationHelper
        )

        // Binds the widget list as the other widget-list fragments do (list, sticky frame,
        // footer frame): updates ask for a refresh, list actions go to the view model.
        bindScreen(
                binding.recyclerView,
                binding.appBar.rightFrame,
                binding.layout,
                viewLifecycleOwner,
                this,
                { adapter.refresh() },
                { action -> adapter.onAction(action) },
        )
        // The page's header titles the app bar; its widgets feed the list, its sticky header and its footer.
        adapter.getHeader().observe(viewLifecycleOwner) { binding.appBar.toolbar.title = it?.title?.toPlainString() }
        adapter.getItems().observe(viewLifecycleOwner) { items -> widgetListScreen.submitBody(items.orEmpty()) }
        adapter.getPinnedItem().observe(viewLifecycleOwner) { widgetListScreen.updateSticky(it) }
        adapter.getFooterItem().observe(viewLifecycleOwner) { widgetListScreen.updateFooter(it) }
    }
}
