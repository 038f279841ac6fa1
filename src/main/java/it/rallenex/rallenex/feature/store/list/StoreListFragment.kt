/*
 * Shows a screen of store sections whose toolbar, loading skeleton and content follow LiveData
 * from a view model, while all widget rendering is handed to a WidgetPresenter. onViewCreated
 * binds the presenter to the stores list, header and footer, prepares the toolbar menu, registers
 * every observer on viewLifecycleOwner, and only then asks the view model to load using the
 * navigation arguments. Each WidgetView method on the fragment forwards to the same presenter
 * instance.
 */
package it.rallenex.rallenex.feature.store.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget as StoreSection
import it.rallenex.rallenex.databinding.FragmentStoreListBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import feature.promise.PromiseDebugStore as PromiseCallback
import it.rallenex.rallenex.feature.widget.WidgetEvent
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.mapError
import app.dynamictext.observeErrors
import it.rallenex.rallenex.helper.extension.viewBinding
import javax.inject.Inject

/**
 * Hilt fills the injected fields when the fragment attaches, so the factory and modal presenter
 * are ready by onViewCreated.
 */
@AndroidEntryPoint
class StoreListFragment : BaseFragment(), WidgetView {

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var modalPresenter: ModalPresenter

    private val viewModel: StoreListViewModel by viewModels()

    private val args: StoreListFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private var binding: FragmentStoreListBinding by viewBinding()

    /**
     * Created with the fragment and kept across view recreations; attachWidgets rebinds it to each
     * new view.
     */
    private val presenter = WidgetPresenter()

    private fun setupMenu() {
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the profile click as handled; any other item id returns false and
        // is left to the toolbar.
        return if (item.itemId == R.id.profile) {
            viewModel.onProfileClicked()
            true
        } else {
            false
        }
    }

    private fun observeViewModel() = with(viewModel) {
        loading.observe(viewLifecycleOwner, ::onLoadingChanged)

        // Each emitted error is converted with mapError, and only its message is shown.
        error.observeErrors(viewLifecycleOwner) { error ->
            val errorMap = error.mapError()
            showErrorMessage(errorMap.message)
        }

        stores().observe(viewLifecycleOwner, ::showStores)

        sectionDetails().observe(viewLifecycleOwner, ::showSectionDetails)

        selectedSection().observe(viewLifecycleOwner, ::showSelectedSection)

        // Emitted modal links go straight to the injected modal presenter.
        modalLink().observe(viewLifecycleOwner, modalPresenter::showModal)
    }

    private fun observeToolbarState() = with(viewModel) {
        isProfileVisible().observe(viewLifecycleOwner, ::updateProfileVisibility)
        isToolbarVisible().observe(viewLifecycleOwner, ::updateToolbarVisibility)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showSkeleton()
        } else {
            hideSkeleton()
        }
    }

    private fun updateProfileVisibility(isProfileVisible: Boolean) {
        // This lookup relies on the menu already being inflated, which onViewCreated does before
        // it registers this observer.
        binding.toolbar.menu.findItem(R.id.profile).apply {
            isVisible = isProfileVisible
        }
    }

    private fun updateToolbarVisibility(isVisible: Boolean) {
        binding.toolbar.isVisible = isVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not attached here because the fragment manager adds the returned root
        // view itself.
        binding = FragmentStoreListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only four arguments are passed, so the remaining parameters take the default values
        // declared by WidgetView.
        attachWidgets(
            widgetPresenterFactory,
            binding.stores,
            binding.header,
            binding.footer,
        )

        binding.toolbar.inflateMenu(R.menu.store_list)
        // Stays hidden until isToolbarVisible emits true.
        binding.toolbar.isVisible = false

        setupMenu()

        observeViewModel()
        observeToolbarState()

        // Runs after all observers are registered and again on every view recreation, for example
        // when returning from the back stack.
        viewModel.load(args.source(), args.link().args)
    }

    override fun showSkeleton() {
        // Shown while the view model reports loading and hidden once loading is false.
        binding.storesSkeleton.root.isVisible = true
    }

    override fun hideSkeleton() {
        binding.storesSkeleton.root.isVisible = false
    }

    override fun attachWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        header: FrameLayout?,
        footer: FrameLayout?,
        lifecycleOwner: LifecycleOwner?,
        promiseCallback: PromiseCallback?,
        onWidgetEvent: ((WidgetEvent) -> Unit)?,
        onPromiseResult: ((PromiseResult) -> Unit)?
    ) {
        // Passes every argument on unchanged, including nulls for a missing header, footer or
        // callbacks.
        presenter.attachWidgets(
            widgetPresenterFactory,
            bodyView,
            header,
            footer,
            lifecycleOwner,
            promiseCallback,
            onWidgetEvent,
            onPromiseResult,
        )
    }

    override fun onEvent(event: WidgetEvent) {
        presenter.onEvent(event)
    }

    override fun updateItem(id: String?, isEnabled: Boolean) {
        presenter.updateItem(id, isEnabled)
    }

    override fun showScreen(screenData: ScreenData) {
        presenter.showScreen(screenData)
    }

    /**
     * Receives each list that the stores() observer emits.
     */
    override fun showStores(body: List<StoreSection>) {
        presenter.showStores(body)
    }

    override fun showSectionDetails(section: StoreSection?) {
        presenter.showSectionDetails(section)
    }

    override fun showSelectedSection(section: StoreSection?) {
        presenter.showSelectedSection(section)
    }

    override fun showError(error: CharSequence) {
        presenter.showError(error)
    }
}
