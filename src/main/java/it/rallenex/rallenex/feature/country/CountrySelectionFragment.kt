/*
 * Shows the countries to pick from. onCreateView inflates the layout and builds the binding by
 * hand, and onViewCreated sets up the toolbar and then binds the view model. The view model's
 * screen state rebuilds the list of rows, and its country event opens a confirmation dialog. A tap
 * on a row goes to a CountryClickListener given the fragment and that country, and the dialog's
 * button goes to a CountryDialogClickListener given the alert. navigationHelper is lateinit and
 * must be set before onViewCreated, because the toolbar setup reads it there.
 */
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
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import app.dynamictext.observeWith
import app.feature.country.AlertInfo
import app.feature.country.CountryClickListener
import app.feature.country.CountryDialogClickListener
import app.helpers.loadImage
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import app.dynamictext.viewLifecycleLiveData
import androidx.viewbinding.ViewBindings

class CountrySelectionFragment : HiltFragmentBase() {

    /**
     * Held through viewLifecycleLiveData, so it is meant to be read only while the view exists.
     * setScreen and showAlert run from observers tied to viewLifecycleOwner.
     */
    var binding: CountrySelectionBinding by viewLifecycleLiveData()
    lateinit var navigationHelper: RouteClassifier
    /**
     * An optional preset. When it is null, bindViewModel takes one from the fragment's own store
     * and caches it here, so a recreated view observes the same instance.
     */
    var countryListAdapter: CountrySelectionViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_country_selection, viewGroup, false)
        // i holds the id currently being looked up, so the exception names the first required view
        // that is missing.
        var i = R.id.app_bar
        val viewFinder = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
        if (viewFinder != null) {
            val bindBinding = AppBarBinding.bind(viewFinder)
            i = R.id.main_content
            val viewOrNull2 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.main_content)
            if (viewOrNull2 != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                binding = CountrySelectionBinding(view as LinearLayout, bindBinding, viewOrNull2)
                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.appBar.toolbar.setupToolbarNavigation(this.rootActivity?.navController, navigationHelper)
        bindViewModel()
    }

    /**
     * What the compiled host (app/feature/country/ViewInflater, kind 0) did, which the nav graph
     * now hosts by class name: the screen's view model (from the fragment's own store unless set),
     * its loading and errors, the screen and the confirmation asked before a country change.
     */
    private fun bindViewModel() {
        val viewModel = countryListAdapter
            ?: ViewModelProvider(this)[CountrySelectionViewModel::class.java].also { countryListAdapter = it }
        viewModel.observeLoading(viewLifecycleOwner, this)
        viewModel.observeErrors(viewLifecycleOwner, this)
        viewModel.screenState.observe(viewLifecycleOwner, ::setScreen)
        viewModel.countryEventState.observeWith(viewLifecycleOwner, ::showAlert)
    }

    /** The screen: its title and one row per country (flag and name); a tap asks to confirm. */
    fun setScreen(screen: CountrySelectionScreen) {
        binding.appBar.toolbar.title = screen.title
        val list = binding.mainContent
        // Clearing first stops each new screen state from stacking its rows on top of the old
        // ones.
        list.removeAllViews()
        val density = resources.displayMetrics.density
        // Converts dp to pixels. On a density 2.0 screen this gives 32 px of padding and a 48 px
        // square flag, and the toInt truncates any fraction.
        val padding = (16 * density).toInt()
        val flagSize = (24 * density).toInt()
        screen.countries.forEach { country ->
            val row = LinearLayout(list.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener(CountryClickListener(this@CountrySelectionFragment, country))
            }
            row.addView(ImageView(list.context).apply { loadImage(country.flagUrl) {} }, LinearLayout.LayoutParams(flagSize, flagSize))
            row.addView(TextView(list.context).apply {
                text = country.name
                setPaddingRelative(padding, 0, 0, 0)
            })
            list.addView(row)
        }
    }

    /** The confirmation dialog of a country change: its button runs the change, then closes. */
    private fun showAlert(alert: AlertInfo) {
        // Returns without a dialog if the fragment is no longer attached when the event arrives.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(alert.title)
            .setPositiveButton(alert.buttonLabel, CountryDialogClickListener(alert))
            .setMessage(alert.message)
            .show()
    }
}
