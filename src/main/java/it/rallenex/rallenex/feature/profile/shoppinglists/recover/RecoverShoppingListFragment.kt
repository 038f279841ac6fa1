package it.rallenex.rallenex.feature.profile.shoppinglists.recover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.FragmentActionInvoker
import app.auth.AuthCallbackDispatcher
import instrumentation.FeatureSetupTask
import it.rallenex.rallenex.databinding.FragmentRecoverShoppingListBinding
import javax.inject.Inject
import app.navigation.RouteClassifier
import shoppinglists.recover.RecoverShoppingListFragmentBase
import shoppinglists.recover.RecoverShoppingListViewModel
import app.search.ForwardingCallback
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.ui.composables.ScreenBinder
import app.ui.composables.WidgetListScreen

class RecoverShoppingListFragment : RecoverShoppingListFragmentBase(), ScreenBinder by WidgetListScreen() {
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

        // Open the resolved link when the button is pressed
        binding.button.setOnClickAction {
            // When no link resolves for this key, the tap is ignored: nothing is dispatched and no
            // error is shown.
            val url = BackendLinkResolver.getLink("chiarimento") ?: return@setOnClickAction
            // An empty Bundle is passed, so the link opens with no extra arguments.
            FragmentActionInvoker.dispatchLinkClick(
                this,
                url,
                Bundle(),
            )
        }

        // Bind the widget list to the recycler view
        FeatureSetupTask.attachView(
            this,
            binding.list,
            binding.appBar.rightFrame,
            null,
            owner = this,
            onToolbarCallback = AuthCallbackDispatcher(this),
            onSlotCallback = ForwardingCallback(this)
        )

    }
}
