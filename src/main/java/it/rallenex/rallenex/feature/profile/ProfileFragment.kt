/*
 * Inflates the profile screen, hands its menu views to the delegated menu setup, and wires the
 * toolbar to the host activity's navigation controller. The binding is set in onCreateView and
 * read in onViewCreated. navigationHelper must be assigned before the view is created.
 */
package it.rallenex.rallenex.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.BaseFragment
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentProfileBinding
import app.navigation.RouteClassifier as NavigationHelper
import presenter.MenuPresenterInterface
import presenter.ProfileMenuPresenter
import ui.setupMenu
import utils.setupNavigation
import utils.vbinding

class ProfileFragment : BaseFragment(), MenuPresenterInterface by ProfileMenuPresenter() {

    var binding: FragmentProfileBinding by vbinding()

    /**
     * Not assigned in this class, and reading it before assignment in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: NavigationHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu(
            binding.menuItems,
            binding.pagerFrame,
            binding.checkerLoading,
            viewModelStoreOwner = this
        )

        binding.toolbar.setupNavigation(rootActivity?.navController, navigationHelper)

        // Show the back arrow when the current destination is not a top-level one.
        val currentDestination = rootActivity?.navController?.h()
        // With no activity or no destination, the toolbar keeps its default navigation icon.
        if (currentDestination != null && !navigationHelper.isTopLevelDestination(currentDestination)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        }
    }
}
