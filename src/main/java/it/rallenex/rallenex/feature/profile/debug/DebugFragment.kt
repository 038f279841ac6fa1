/*
 * Builds a debug screen whose content comes from the view model: environment LiveData feeds
 * binders for the canary, staging and parrot sections, and the widget lists feed binders that call
 * back into this fragment. The toolbar, radio group, button, filter field and text input get their
 * listeners once the view exists. The widget catalog is handed to the presenter with this fragment
 * as the view-model store owner. Every DebugView method forwards straight to the presenter, so
 * this fragment only wires views to it.
 */
package it.rallenex.rallenex.feature.profile.debug

import actions.ClickListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import debug.BaseFragment
import debug.CanaryBinder
import debug.CommandHandler
import debug.FilterActionListener
import debug.ParrotBinder
import debug.StagingBinder
import debug.TextFieldBinder
import debug.WidgetsBinder
import extensions.autoCleared
import extensions.setupNavigation
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentDebugBinding
import listeners.CheckedChangeListener
import app.navigation.RouteClassifier as NavigationHelper
import widgets.DebugContract
import widgets.DebugPresenter
import widgets.DebugView

class DebugFragment : BaseFragment(), DebugView {

    private val presenter = DebugPresenter()
    lateinit var commandHandler: CommandHandler
    /**
     * Must be assigned before onViewCreated, because the toolbar setup reads it and reading an
     * unassigned lateinit throws.
     */
    lateinit var navigationHelper: NavigationHelper
    private val viewModel by viewModels<DebugViewModel>()
    /**
     * Holds the inflated views, so read it only between onCreateView and the end of the view
     * lifecycle.
     */
    private var binding: FragmentDebugBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Observing with viewLifecycleOwner detaches these binders when the view is destroyed,
            // so they never write into a stale binding.
            canary.observe(viewLifecycleOwner, CanaryBinder(binding.envCanary))
            staging.observe(viewLifecycleOwner, StagingBinder(binding.envStaging))
            parrot.observe(viewLifecycleOwner, ParrotBinder(binding.envParrot))

            widgetsLive.observe(viewLifecycleOwner, WidgetsBinder(this@DebugFragment))
            stickyWidgets.observe(viewLifecycleOwner, TextFieldBinder(this@DebugFragment))
        }

        binding.toolbarLayout.toolbar.let { toolbar ->
            toolbar.setupNavigation(
                rootActivity?.navController,
                navigationHelper
            )
            toolbar.setTitle(R.string.debug_page_title)
        }

        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        binding.debugButton.setOnClickListener(ClickListener(this, 11))

        binding.widgetTypeFilter.addTextChangedListener(object : TextWatcher {
            // Full catalog the filter starts from, and the list this watcher last wrote
            private var source = viewModel.widgets.value
            // Starts equal to source, so the first edit filters the catalog captured when the
            // watcher was registered.
            private var shown = source
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                with(viewModel) {
                    val query = s.toString()
                    val latest = widgets.value
                    // A reference that differs from the last list written here means the view
                    // model published a new catalog, and that catalog becomes the base. Comparing
                    // by identity keeps this watcher's own filtered output from being taken as the
                    // catalog.
                    if (latest !== shown) source = latest
                    val current = source
                    // Narrows the catalog to widgets whose type contains the filter text
                    if (current != null) {
                        // Filtering always starts from source, not from the list on screen, so
                        // widening the query brings items back: with Banner, Button and Card,
                        // typing b gives Banner and Button, ba gives Banner, and clearing the text
                        // restores all three.
                        widgets.value = if (query.isNotEmpty()) {
                            current.filter {
                                it.widgetType.contains(
                                    query,
                                    ignoreCase = true
                                )
                            }
                        } else {
                            current
                        }
                        // Records the list just written so the next edit can tell it apart from a
                        // new catalog. While the catalog is still null, edits change nothing.
                        shown = widgets.value
                    }
                }
            }

        })

        binding.textInput.setOnEditorActionListener(FilterActionListener(this))

        // No snack-bar frame is passed.
        setupWidgets(
            binding.widgetsCatalog,
            binding.toolbarLayout.frame,
            null,
            viewLifecycleOwner,
            this@DebugFragment
        )

        // These sections are shown every time the view is created.
        with(binding) {
            textInputCatalog.isVisible = true
            textInputLinks.isVisible = true
            debugCommands.isVisible = true
            textView.isVisible = true
            textWidgetCatalog.isVisible = true
        }
    }

    /**
     * Each DebugView call below is passed unchanged to the presenter.
     */
    override fun bindScreenData(screenData: ScreenData){
        presenter.bindScreenData(screenData)
    }

    override fun openLink(link: String?, enqueue: Boolean){
        presenter.openLink(link, enqueue)
    }

    override fun showError(error: CharSequence){
        presenter.showError(error)
    }

    override fun setupWidgets(
        widgetsCatalog: RecyclerView?,
        fullScreenFrame: FrameLayout?,
        snackBarFrame: FrameLayout?,
        viewLifecycleOwner: LifecycleOwner?,
        viewModelStoreOwner: ViewModelStoreOwner?,
        postEvent: ((DebugContract.Event) -> Unit)?
    ) {
        presenter.setupWidgets(widgetsCatalog, fullScreenFrame, snackBarFrame, viewLifecycleOwner, viewModelStoreOwner, postEvent)
    }

    override fun handleEvent(event: DebugContract.Event) {
        presenter.handleEvent(event)
    }

}
