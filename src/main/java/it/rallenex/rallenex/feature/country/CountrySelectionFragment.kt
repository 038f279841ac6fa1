package it.rallenex.rallenex.feature.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.feature.country.CountrySelectionViewModel
import app.feature.country.HiltFragmentBase
import app.view.binding.AppBarBinding
import it.rallenex.rallenex.databinding.CountrySelectionBinding
import it.rallenex.rallenex.R
import app.navigation.RouteClassifier
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import androidx.viewbinding.ViewBindings

/**
 * Shows the country selection screen, with the shared app bar above the main content.
 */
class CountrySelectionFragment : HiltFragmentBase() {

    var binding: CountrySelectionBinding by viewLifecycleLiveData()
    lateinit var navigationHelper: RouteClassifier
    var countryListAdapter: CountrySelectionViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_country_selection, viewGroup, false)
        // Holds the ID currently being looked up, so the exception names the first required view
        // that is missing.
        var i = R.id.app_bar
        val viewFinder = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
        if (viewFinder != null) {
            val bindBinding = AppBarBinding.bind(viewFinder)
            i = R.id.main_content
            val viewOrNull2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.main_content)
            if (viewOrNull2 != null) {
                // Assumes the layout root is a LinearLayout; any other root type throws
                // ClassCastException.
                binding = CountrySelectionBinding(view as LinearLayout, bindBinding, viewOrNull2)
                return binding.root
            }
        }
        // Reached only when app_bar or main_content is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If rootActivity is null, a null navController is passed on.
        binding.appBar.toolbar.setupToolbarNavigation(this.rootActivity?.navController, navigationHelper)
    }
}
