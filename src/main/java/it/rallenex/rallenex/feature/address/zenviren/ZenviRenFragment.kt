/*
 * Shows a screen with a toolbar wired to app navigation and a button that moves on to the bar code
 * destination.
 */
package it.rallenex.rallenex.feature.address.zenviren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.zenviren.HiltBaseFragment
import app.navigation.RouteClassifier
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentZenviRenBinding
import javax.inject.Inject

@AndroidEntryPoint
class ZenviRenFragment : HiltBaseFragment() {

    @Inject lateinit var navigationHelper: RouteClassifier

    /**
     * Set in onCreateView and read in onViewCreated, so it is only used while the view exists.
     */
    private var binding: FragmentZenviRenBinding by viewLifecycleLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is bound to the fragment_keep_in_touch layout, so that layout must contain
        // the appBar and button views used below.
        binding = FragmentZenviRenBinding.bind(inflater.inflate(R.layout.fragment_keep_in_touch, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated. The navController argument is null when
        // rootActivity returns null.
        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        binding.button.setOnClickAction {
            // The action id is resolved from the current destination of the NavController that
            // hosts this fragment.
            findNavController().navigate(R.id.action_zenviren_to_bar_code)
        }

    }
}
