package it.rallenex.rallenex.feature.profile.shoppinglists.dorberix

import addtolist.AddToShoppingListFragmentBase
import dorberix.DorbeRixViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.rallenex.rallenex.databinding.FragmentDorbeRixBinding
import javax.inject.Inject
import app.navigation.RouteClassifier
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.ui.composables.ScreenBinder
import app.ui.composables.WidgetListScreen
import androidx.lifecycle.ViewModelProvider

/**
 * Widget-list screen behaviour comes from delegating ScreenBinder to WidgetListScreen. The
 * fragment base class supplies the rest.
 */
class DorbeRixFragment(
    // Kept, so the page's widgets can be handed to it (all defaults: the fragment keeps its no-arg
    // constructor).
    private val widgetListScreen: WidgetListScreen = WidgetListScreen(),
) : AddToShoppingListFragmentBase(), ScreenBinder by widgetListScreen {
    /**
     * Assigned in onCreateView, so read it only from that point on.
     */
    private var binding: FragmentDorbeRixBinding by viewLifecycleLiveData()


    @Inject
    lateinit var navigationHelper: RouteClassifier

    @Inject
    lateinit var listPresenter: DorbeRixViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container. Attaching it here as well would fail.
        binding = FragmentDorbeRixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appBar.toolbar
        // rootActivity may be null, in which case a null nav controller is passed on.
        toolbar.setupToolbarNavigation(rootActivity?.navController,
            navigationHelper
        )

        // Bind the widget list to the recycler view
        bindScreen(
            binding.list,
            binding.appBar.rightFrame,
            binding.frame,
            viewLifecycleOwner,
            this,
            { listPresenter.getScreenData() },
            { action -> listPresenter.register(action) },
        )
        bindListPresenter()
    }

    /**
     * What the compiled host (dorberix/DorbeRixBinder) did, which the nav graph now hosts by class
     * name: the page's view model (from the fragment's own store unless injected) and its widgets
     * fed to the list, its sticky header and its footer.
     */
    private fun bindListPresenter() {
        if (!::listPresenter.isInitialized) listPresenter = ViewModelProvider(this)[DorbeRixViewModel::class.java]
        listPresenter.getItems().observe(viewLifecycleOwner) { items -> widgetListScreen.submitBody(items.orEmpty()) }
        listPresenter.getPinnedItem().observe(viewLifecycleOwner) { widgetListScreen.updateSticky(it) }
        listPresenter.getFooterItem().observe(viewLifecycleOwner) { widgetListScreen.updateFooter(it) }
    }
}
