/*
 * Runs a search screen: a text field with a list of suggestions below it. Each edit, focus change
 * and IME search action on the field is passed to SearchViewModel, and the fragment only draws
 * what the view model publishes: the hint, suggestions, removal positions, an empty-list message
 * and keyboard requests. The binding is assigned in onCreateView and must exist before
 * onViewCreated wires the listeners and observers. The keyboard is shown on resume and hidden on
 * pause.
 */
package it.rallenex.rallenex.feature.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import it.rallenex.design.helper.toStyledText
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentSearchBinding
import app.navigation.RouteClassifier as NavigationHelper
import it.rallenex.rallenex.feature.widget.WidgetEventListener
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.helper.extension.attachTo
import it.rallenex.rallenex.helper.extension.observeEvent
import it.rallenex.rallenex.helper.extension.observeMessages
import it.rallenex.rallenex.helper.extension.observeProgress
import it.rallenex.rallenex.helper.extension.setupToolbar
import it.rallenex.rallenex.helper.extension.toDisplayText
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.widget.helper.hideSoftKeyboard
import it.rallenex.widget.helper.setTextOrGone
import it.rallenex.widget.helper.showSoftKeyboard
import javax.inject.Inject

class SearchFragment : BaseSearchFragment(), WidgetEventListener {

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    private val viewModel: SearchViewModel by viewModels()

    private var binding: FragmentSearchBinding by viewBinding()

    /**
     * Built lazily, so requireContext() runs only on first use, in onViewCreated, when the
     * fragment is attached. Suggestion clicks and remove clicks go straight to the view model.
     */
    private val suggestionsAdapter: SearchSuggestionsAdapter by lazy {
        SearchSuggestionsAdapter(
            viewModel::searchSuggestionClicked,
            viewModel::removeSuggestionClicked,
            widgetPresenterFactory,
            requireContext()
        )
    }

    private fun hideKeyboard() {
        binding.searchField.hideSoftKeyboard()
    }

    private fun updateSearchFocus(hasFocus: Boolean) {
        // Sends the current text along with the focus state, so the view model sees both together.
        viewModel.onSearchFocusChanged(hasFocus, binding.searchField.text.toString())
    }

    private fun updateSuggestions(query: CharSequence) {
        viewModel.onQueryChanged(query.toString())
    }

    private fun onSearchAction(actionId: Int) =
        when (actionId) {
            // Submits the field's current text and returns true, marking the action as handled.
            // Every other IME action returns false and keeps the default behaviour.
            EditorInfo.IME_ACTION_SEARCH -> viewModel.onSearchSubmitted(binding.searchField.text.toString()).let { true }
            else -> false
        }

    /**
     * Stores the binding before returning its root, so later lifecycle methods can use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSearchBinding.inflate(inflater, container, false)
        .apply { binding = this }.root

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open once the fragment is paused.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so their updates stop when the view is
        // destroyed.
        observeViewModel()

        binding.toolbar.setupToolbar(navigationHelper)

        binding.suggestions.apply {
            layoutManager = LinearLayoutManager(this@SearchFragment.context)
            adapter = suggestionsAdapter
        }

        binding.searchField.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Only the final text matters, so the two earlier callbacks do nothing.
                override fun afterTextChanged(s: Editable?) = updateSuggestions(s.toString())
            })
            setOnEditorActionListener { _, actionId, _ -> onSearchAction(actionId) }
            setOnFocusChangeListener { _, hasFocus -> updateSearchFocus(hasFocus) }
        }
        suggestionsAdapter.attachTo(binding.suggestions)
    }

    private fun observeViewModel() {
        viewModel.observeMessages(viewLifecycleOwner, ::showSnackBar)
        viewModel.observeProgress(viewLifecycleOwner, binding.progress)
        viewModel.searchHint.observe(viewLifecycleOwner) { binding.searchField.hint = it }
        viewModel.suggestions.observe(viewLifecycleOwner) { suggestionsAdapter.submitList(it) }
        viewModel.removedSuggestionEvent.observeEvent(viewLifecycleOwner) {
            // Uses the position sent by the view model to animate the removal of a single row.
            suggestionsAdapter.notifyItemRemoved(it)
        }
        viewModel.emptyListMessage.observe(viewLifecycleOwner) { suggestions ->
            binding.emptyListPlaceholder.setTextOrGone(suggestions?.toDisplayText(context)?.toStyledText())
        }
        viewModel.hideKeyboardEvent.observeEvent(viewLifecycleOwner) { requestIt ->
            if (requestIt) {
                hideKeyboard()
            }
        }
    }

    /**
     * Called from onResume, so the keyboard opens every time the screen comes back to the
     * foreground.
     */
    private fun showKeyboard() {
        binding.searchField.showSoftKeyboard()
    }

    override fun onEvent(event: WidgetEventListener.WidgetEvent) {

    }

    override fun onScreenData(screenData: ScreenData) {

    }

    override fun onQueryChanged(query: String?, forced: Boolean) {

    }

    override fun showError(error: CharSequence) {

    }
}
