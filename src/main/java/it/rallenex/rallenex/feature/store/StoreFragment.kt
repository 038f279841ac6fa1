/*
 * Shows a store screen built from widget sections by joining StoreViewModel's LiveData streams to
 * one WidgetPresenter. onCreateView inflates the binding, and onViewCreated hands the product
 * list, header and footer containers to the presenter before it starts observing, so the first
 * sections pushed already have a place to be drawn. Loading, errors, header title, search bar,
 * body, user and footer sections and modal links are observed for the view's lifecycle. Title and
 * search-bar clicks go back to the view model, and the WidgetView methods pass straight through to
 * the presenter.
 */
package it.rallenex.rallenex.feature.store

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Search
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.databinding.FragmentStoreBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import app.navigation.RouteClassifier as NavigationHelper
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.WidgetContract.WidgetEvent
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.observeNonNull
import it.rallenex.rallenex.helper.extension.setupScrollingAppBar
import it.rallenex.rallenex.helper.extension.toErrorKey
import it.rallenex.rallenex.helper.extension.viewBinding
import javax.inject.Inject

class StoreFragment : BaseStoreFragment(), WidgetView {

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var navigator: NavigationHelper

    @Inject
    lateinit var modalPresenter: ModalPresenter

    @Inject
    lateinit var promiseHandler: PromiseCallback

    /**
     * Built directly, not injected: one presenter per fragment instance holds the widget state,
     * and every WidgetView override below passes through to it.
     */
    private val widgetPresenter: WidgetPresenter = WidgetPresenter()

    private val viewModel: StoreViewModel by viewModels()

    /**
     * Assigned in onCreateView and read by every view method, so none of them may run before the
     * view is inflated.
     */
    private var binding: FragmentStoreBinding by viewBinding()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Six arguments are given by position, and the trailing lambda fills the last parameter,
        // onPromiseResult. That sends promise results to the view model, while onWidgetEvent is
        // not passed here.
        setupWidgets(
                widgetPresenterFactory,
                binding.products,
                binding.header,
                binding.footer,
                viewLifecycleOwner,
                promiseHandler
        ) { result ->
            viewModel.onPromiseResult(result)
        }

        binding.title.setOnClickListener {
            viewModel.onTitleClicked()
        }
        binding.searchBar.setOnClickListener {
            viewModel.onSearchClicked()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Each loading value flips contentFlipper: true shows child 1 and false shows child 0.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The error is turned into an error key, and that key's message is shown through
        // showErrorMessage.
        viewModel.error.observeNonNull(viewLifecycleOwner) { error ->
            showErrorMessage(error.toErrorKey().message)
        }

        // header is split into two derived streams, one for the title and one for the search
        // settings. A null header gives a null title and a null search, and a null search hides
        // the search container.
        viewModel.header.map { header -> header?.title }.observe(viewLifecycleOwner) { title ->
            setHeaderTitle(title)
        }
        viewModel.header.map { header -> header?.search }.observe(viewLifecycleOwner) { search ->
            onSearchChanged(search)
        }

        viewModel.bodySections().observe(viewLifecycleOwner) { bodies ->
            showBody(bodies)
        }

        viewModel.userSection().observe(viewLifecycleOwner) { userSection ->
            showUser(userSection)
        }

        viewModel.footerSection().observe(viewLifecycleOwner) { footer ->
            showFooter(footer)
        }

        // The presenter's show method is the observer itself, so each emitted modal link is handed
        // to it unchanged.
        viewModel.modalLink().observe(viewLifecycleOwner, modalPresenter::show)
    }

    private fun setHeaderTitle(value: String?) {
        binding.title.text = value
    }

    private fun onSearchChanged(search: Search?) {
        // With a search, the bar takes its text and the list's scrolling is linked to the app bar
        // in the search colour. The indicator is tinted white from the app resources.
        // Color.parseColor accepts values such as "#FF0000" and throws IllegalArgumentException on
        // a colour it cannot parse.
        if (search != null) {
            binding.searchBar.text = search.text
            binding.products.setupScrollingAppBar(
                    binding.appBar,
                    binding.searchContainer,
                    color = Color.parseColor(search.color),
                    indicatorTint = ResourcesCompat.getColor(resources, R.color.white, context?.theme),
            )

            // The container is shown only after the scrolling app bar is set up.
            binding.searchContainer.visibility = View.VISIBLE
        } else {
            hideSearchContainer()
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden search container frees its space in the
     * layout.
     */
    private fun hideSearchContainer() = with(binding.searchContainer) {
        visibility = View.GONE
    }

    // Child 1 of the flipper is the loading view, child 0 the content.
    override fun showLoading() {
        binding.contentFlipper.displayedChild = 1
    }

    override fun hideLoading() {
        binding.contentFlipper.displayedChild = 0
    }

    /**
     * The fragment keeps no widget state of its own; setup is entirely the presenter's work with
     * the containers it is given.
     */
    override fun setupWidgets(
            widgetPresenterFactory: WidgetPresenterFactory,
            body: RecyclerView,
            header: FrameLayout?,
            footer: FrameLayout?,
            lifecycleOwner: LifecycleOwner?,
            promiseHandler: PromiseCallback?,
            onWidgetEvent: ((WidgetEvent) -> Unit)?,
            onPromiseResult: ((PromiseResult) -> Unit)?
    ) {
        widgetPresenter.setupWidgets(
                widgetPresenterFactory,
                body,
                header,
                footer,
                lifecycleOwner,
                promiseHandler,
                onWidgetEvent,
                onPromiseResult
        )
    }

    /**
     * These overrides add no logic: each one calls the presenter's method of the same name with
     * the same arguments.
     */
    override fun onPromptChanged(prompt: String?, fromUser: Boolean) {
        widgetPresenter.onPromptChanged(prompt, fromUser)
    }

    override fun showScreen(screen: ScreenData) {
        widgetPresenter.showScreen(screen)
    }

    override fun showUser(user: StoreSection?) {
        widgetPresenter.showUser(user)
    }

    override fun showBody(body: List<StoreSection>) {
        widgetPresenter.showBody(body)
    }

    override fun showFooter(footer: StoreSection?) {
        widgetPresenter.showFooter(footer)
    }

    override fun showError(error: CharSequence) {
        widgetPresenter.showError(error)
    }

    override fun onWidgetEvent(event: WidgetEvent) {
        widgetPresenter.onWidgetEvent(event)
    }

    companion object
}
