/*
 * Shows an order's details as a list screen. onCreateView inflates the layout into the
 * view-binding delegate. onViewCreated then sets up the toolbar and hands the RecyclerView, header
 * frame and loading frame to setupListScreen. Every ListScreen call (screen data, list setup,
 * events, messages and errors) is forwarded unchanged to one ListScreenDelegate, so the list
 * behaviour lives in that delegate and the fragment only wires views.
 */
package it.rallenex.rallenex.feature.profile.orderdetail

import binding.FragmentOrderDetailBinding

import app.navigation.RouteClassifier as NavigationHelper

import screen.ListEvents
import screen.ListScreen
import screen.ListScreenDelegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData

import base.BaseFragment

import listing.setupListScreen

import util.ToolbarHelper
import util.viewBinding

class OrderDetailFragment : BaseFragment(), ListScreen {

    /**
     * Must be assigned before onViewCreated runs, because the toolbar setup reads it. Reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: NavigationHelper

    private val viewModelDelegate = ListScreenDelegate()

    /**
     * Set in onCreateView and only read later in onViewCreated, so that order of lifecycle calls
     * is required.
     */
    private var binding: FragmentOrderDetailBinding by viewBinding(this)

    override fun showScreenData(screenData: ScreenData) {
        viewModelDelegate.showScreenData(screenData)
    }

    override fun setupList(
        recyclerView: RecyclerView,
        frameHeader: FrameLayout,
        loading: FrameLayout,
        viewLifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        onEvent: (ListEvents.Event) -> Unit
    ) {
        viewModelDelegate.setupList(recyclerView, frameHeader, loading, viewLifecycleOwner, viewModelStoreOwner, onEvent)
    }

    override fun handleEvent(event: ListEvents.Event) {
        viewModelDelegate.handleEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentOrderDetailBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarLayout.toolbar

        // getRootActivity() may return null, in which case a null nav controller is passed on.
        ToolbarHelper.setupToolbar(toolbar, getRootActivity()?.navController, navigationHelper)

        toolbar.inflateMenu(R.menu.cart_search_menu)

        toolbar.setOnMenuItemClickListener {
            true
        }

        // this is passed as viewModel because the fragment itself implements ListScreen, whose
        // methods all route to viewModelDelegate.
        setupListScreen(
            recyclerView = binding.order,
            frameHeader = binding.toolbarLayout.frame,
            loading = binding.loading,
            viewModel = this
        )
    }

    override fun showMessage(message: String, popup: Boolean) {
        viewModelDelegate.showMessage(message, popup)
    }

    override fun showError(message: CharSequence) {
        viewModelDelegate.showError(message)
    }
}
