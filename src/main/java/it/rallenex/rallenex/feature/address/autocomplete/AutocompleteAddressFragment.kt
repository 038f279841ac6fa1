/*
 * Screen where the user types an address to search for. It shares its AddressSaveViewModel with
 * the host activity, so other fragments of that activity see the same state. The view binding is
 * created in onCreateView. onViewCreated then wires the toolbar's navigation and the editor-action
 * listener on the search field. A main-thread Handler schedules autocompleteRunnable 250 ms after
 * each onResume, and onPause cancels any pending run before hiding the keyboard, so a run that has
 * not yet started is dropped when the fragment pauses.
 */
package it.rallenex.rallenex.feature.address.autocomplete

import app.address4.AddressSaveViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import address.autocomplete.AddressEditorActionListener
import address.autocomplete.DeferredRunnable
import address.autocomplete.HiltAutocompleteAddressFragment
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.databinding.FragmentAutocompleteAddressBinding
import app.helpers.hideKeyboard
import it.rallenex.rallenex.feature.root.RootActivity
import javax.inject.Inject
import app.navigation.RouteClassifier
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData

@AndroidEntryPoint
class AutocompleteAddressFragment : HiltAutocompleteAddressFragment() {
    @Inject
    internal lateinit var navigationHelper: RouteClassifier

    /**
     * activityViewModels returns the instance owned by the host activity, so it outlives this
     * fragment and is shared with other fragments of that activity.
     */
    private val viewModel: AddressSaveViewModel by activityViewModels()

    /**
     * Set in onCreateView, so every later callback here reads the binding for the current view.
     */
    var binding by viewLifecycleLiveData<FragmentAutocompleteAddressBinding>()

    /**
     * Bound to the main looper, so the deferred runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val autocompleteRunnable = DeferredRunnable(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAutocompleteAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Removing the callback before hiding the keyboard drops a run that onResume scheduled but
        // that has not yet fired.
        handler.removeCallbacks(autocompleteRunnable)
        binding.searchEditText.hideKeyboard(rootActivity)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts one run 250 ms later; if the fragment pauses within that window,
        // onPause removes it and it never runs for this resume.
        handler.postDelayed(autocompleteRunnable, 250L)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // rootActivity may be null, in which case a null navController is passed on.
        binding.toolbar.setupToolbarNavigation(
            navController = rootActivity?.navController,
            navigationHelper = navigationHelper
        )

        binding.searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not used
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not used
                }

                override fun afterTextChanged(s: Editable?) {
                    // Not used
                }
            }
        )
        // Editor actions on the search field go to a listener that receives this fragment.
        binding.searchEditText.setOnEditorActionListener(
            AddressEditorActionListener(this)
        )
    }
}
