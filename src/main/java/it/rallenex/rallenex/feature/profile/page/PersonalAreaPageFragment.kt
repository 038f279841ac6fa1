/*
 * Shows one profile page: the view is inflated from its binding, the list, header and footer are
 * handed to setupPageWidgets with this fragment as the page view, and the toolbar is then set up.
 * Every PageView override forwards unchanged to one PageDelegate, so page data, widget binding,
 * events, messages and errors all end up there. On each resume the attached view model reloads its
 * section, but only for the personal-information and payments slugs.
 */
package it.rallenex.rallenex.feature.profile.page

import widgets.setupPageWidgets

import app.navigation.RouteClassifier as NavigationHelper

import screen.PageContract
import screen.PageDelegate
import screen.PageView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.z0_2
import androidx.recyclerview.widget.RecyclerView

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentPersonalAreaPageBinding

import util.ToolbarHelper
import util.viewBinding

import base.BaseFragment

class PersonalAreaPageFragment : BaseFragment(), PageView {

    /**
     * Single instance that receives every forwarded PageView call, so all of them act on the same
     * delegate state.
     */
    private val delegate = PageDelegate()

    override fun showScreenData(screenData: ScreenData) {
        delegate.showScreenData(screenData)
    }

    override fun bindWidgets(
        recyclerView: RecyclerView,
        headerContainer: FrameLayout,
        footerContainer: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: z0_2,
        onEvent: ((PageContract.Event) -> Unit)?,
    ) {
        delegate.bindWidgets(
            recyclerView,
            headerContainer,
            footerContainer,
            lifecycleOwner,
            viewModelStoreOwner,
            onEvent,
        )
    }

    override fun handleEvent(event: PageContract.Event) {
        delegate.handleEvent(event)
    }

    /**
     * Must be assigned before onViewCreated runs, or reading it for ToolbarHelper.setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: NavigationHelper

    private var binding: FragmentPersonalAreaPageBinding by viewBinding()
    /**
     * Assigned from outside; while it is null, onResume skips the reload entirely.
     */
    var viewModel: PersonalAreaPageViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Assigned before onViewCreated reads binding; attachToRoot is false because the
        // fragment's returned view is attached by the fragment manager.
        this.binding = FragmentPersonalAreaPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel ?: return
        val slug = vm.args.page
        // Only these two slugs reload on every resume; "profile/help", for example, is one
        // loadSection knows but it is not refreshed here.
        if (slug == "profile/personal-information" || slug == "profile/payments") {
            vm.loadSection()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment as pageView sends whatever setupPageWidgets calls on the page view
        // into the overrides above, and so into delegate.
        setupPageWidgets(
            recyclerView = binding.widgetItems,
            headerContainer = binding.headerView.headerContainer,
            footerContainer = binding.footerContainer,
            pageView = this,
        )

        val toolbar = binding.headerView.toolbar

        // If rootActivity is null, a null controller is passed on to ToolbarHelper.setup.
        val navController = rootActivity?.navHostController
        ToolbarHelper.setup(toolbar, navController, navigationHelper)
    }

    override fun showMessage(message: String, isError: Boolean) {
        delegate.showMessage(message, isError)
    }

    override fun showError(error: CharSequence) {
        delegate.showError(error)
    }
}
