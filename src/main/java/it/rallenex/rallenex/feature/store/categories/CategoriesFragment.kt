/*
 * Builds the store categories screen and routes its display work through a WidgetPresenter. The
 * fragment implements WidgetView, but each of those methods forwards to the presenter or switches
 * the loading flipper. onCreateView inflates the binding first. onViewCreated then wires the
 * toolbar, the widget views and the search click, and registers LiveData observers last. Values
 * from CategoriesViewModel (loading, error, header, body, banner, item, modal links) are then sent
 * to the presenter, the search field or the injected ModalPresenter.
 */
package it.rallenex.rallenex.feature.store.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Search
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.databinding.FragmentCategoriesBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import app.navigation.RouteClassifier as NavigationHelper
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.WidgetEvent
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.empty
import it.rallenex.rallenex.helper.extension.observeNotNull
import it.rallenex.rallenex.helper.extension.setupNavigation
import it.rallenex.rallenex.helper.extension.toDisplayError
import it.rallenex.rallenex.helper.extension.viewBinding

import javax.inject.Inject

@AndroidEntryPoint
class CategoriesFragment : BaseCategoriesFragment(), WidgetView {

    companion object

    /**
     * The presenter is built directly rather than by the injected factory. The factory is only
     * handed to it through setupWidgets.
     */
    private val widgetPresenter: WidgetPresenter = WidgetPresenter()

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var modalPresenter: ModalPresenter
    
    @Inject
    lateinit var navigationHelper: NavigationHelper
    
    private val viewModel: CategoriesViewModel by viewModels()

    /**
     * Assigned in onCreateView. Every other use in this class runs from onViewCreated or later.
     */
    private var binding: FragmentCategoriesBinding by viewBinding()

    // region: WidgetView implementations
    override fun hideLoading() {
        // Index 0 is the child shown when not loading. showLoading switches to index 1.
        binding.flipper.setDisplayedChild(0)
    }

    override fun showMessage(message: String?, isSuccess: Boolean) {
        widgetPresenter.showMessage(message, isSuccess)
    }

    override fun showLoading() {
        binding.flipper.setDisplayedChild(1)
    }

    /**
     * An override cannot declare default values, so the four arguments that onViewCreated leaves
     * out take the defaults declared in WidgetView. All arguments are passed on unchanged.
     */
    override fun setupWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        infoBar: FrameLayout?,
        backToolbarCart: FrameLayout?,
        lifecycleOwner: LifecycleOwner?,
        promiseCallback: PromiseCallback?,
        widgetCommands: ((WidgetEvent.Event) -> Unit)?,
        promises: ((PromiseResult) -> Unit)?
    ) {
        widgetPresenter.setupWidgets(widgetPresenterFactory, bodyView, infoBar, backToolbarCart, lifecycleOwner, promiseCallback, widgetCommands, promises)
    }

    override fun showItem(item: StoreSection?) = widgetPresenter.showItem(item)

    override fun showError(error: CharSequence) = widgetPresenter.showError(error)

    override fun showScreen(screenData: ScreenData) = widgetPresenter.showScreen(screenData)

    override fun showItems(body: List<StoreSection>) = widgetPresenter.showItems(body)

    override fun showBanner(data: StoreSection?) = widgetPresenter.showBanner(data)

    override fun onWidgetEvent(event: WidgetEvent.Event) {
        widgetPresenter.onWidgetEvent(event)
    }
    // endregion

    private fun onSearchClick(view: View) {
        // The clicked view is ignored. The parameter only exists so this matches
        // View.OnClickListener when passed as a function reference.
        viewModel.onSearchClicked()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // For example, true selects flipper child 1 and false selects child 0.
        if (isLoading) showLoading() else hideLoading()
    }

    // The hint is read from the current header, not from the emitted search value
    private fun updateSearchHint(vm: CategoriesViewModel, search: Search?) {
        // This falls back to an empty hint when the header, its search or the hint is null.
        val hintText = vm.header.value?.search?.hint ?: String.empty()
        binding.search.setHint(hintText)
    }

    private fun observeViewModel() {
        val vm = viewModel

        // Loading observer
        vm.loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Error observer
        vm.error.observeNotNull(viewLifecycleOwner) {
            // The raw error is converted with toDisplayError and only its message is shown.
            showErrorMessage(it.toDisplayError().message)
        }

        // Search hint observer
        vm.header.map { it?.search }.observe(viewLifecycleOwner) { search ->
            updateSearchHint(vm, search)
        }

        // Each emitted list goes to showItems, which passes it to the presenter.
        vm.body().observe(viewLifecycleOwner, ::showItems)

        vm.banner().observe(viewLifecycleOwner, ::showBanner)

        vm.item().observe(viewLifecycleOwner, ::showItem)

        val presenter = modalPresenter
        vm.modalLink().observe(viewLifecycleOwner) { modalLink ->
            presenter.show(modalLink)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. setupWidgets gives the presenter its RecyclerView and bars before
        // observeViewModel lets any body, banner or item value reach it.
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar with navigation
        binding.toolbar.setupNavigation(navigationHelper)

        // Setup recycler view widgets
        setupWidgets(
            widgetPresenterFactory = widgetPresenterFactory,
            bodyView = binding.categories,
            infoBar = binding.infoBar,
            backToolbarCart = binding.backToolbarCart
        )

        // Setup click listeners
        binding.search.setOnClickListener(::onSearchClick)

        // Observe view model
        observeViewModel()
    }

}
