/*
 * Shows a landing screen whose body is a RecyclerView of widgets, with optional header and footer
 * containers. The WidgetView callbacks here all forward to the single WidgetPresenter held in
 * widgetDelegate. onCreateView inflates the binding. onViewCreated then sets up toolbar
 * navigation, observes view-model messages and screen data, and hands the views to setupWidgets.
 * LiveData read through ScreenDataDelegate drives the toolbar title, body list, store sections,
 * snackbars, modal links and the loading state.
 */
package it.rallenex.rallenex.feature.plus.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.data.model.PromiseResult
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.StoreSection
import it.rallenex.rallenex.databinding.FragmentLandingPlusBinding
import it.rallenex.rallenex.feature.modal.ModalPresenter
import app.navigation.RouteClassifier as NavigationHelper
import it.rallenex.rallenex.feature.promise.PromiseCallback
import it.rallenex.rallenex.feature.widget.Widget
import it.rallenex.rallenex.feature.widget.WidgetPresenter
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.helper.extension.observeEvent
import it.rallenex.rallenex.helper.extension.setupNavigation
import it.rallenex.rallenex.helper.extension.toUiError
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.screendata.ScreenDataDelegate
import javax.inject.Inject

@AndroidEntryPoint
class LandingPlusFragment :
    LandingPlusBaseFragment(),
    WidgetView {
    /**
     * Assigned in onCreateView, and every read below happens from onViewCreated onward, so the
     * binding exists before it is used.
     */
    private var binding: FragmentLandingPlusBinding by viewBinding()

    override fun showMessage(message: String?, closable: Boolean) {
        widgetDelegate.showMessage(message, closable)
    }

    override fun onWidgetEvent(event: Widget.WidgetEvent) {
        widgetDelegate.onWidgetEvent(event)
    }

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var modalPresenter: ModalPresenter

    override fun onStoreSection(storeSection: StoreSection?) {
        widgetDelegate.onStoreSection(storeSection)
    }

    override fun onSelectedStoreSection(storeSection: StoreSection?) {
        widgetDelegate.onSelectedStoreSection(storeSection)
    }

    override fun showError(error: CharSequence) {
        widgetDelegate.showError(error)
    }

    override fun setupWidgets(
        widgetPresenterFactory: WidgetPresenterFactory,
        bodyView: RecyclerView,
        headerContainer: FrameLayout?,
        footerContainer: FrameLayout?,
        lifecycleOwner: LifecycleOwner?,
        promiseCallback: PromiseCallback?,
        onWidgetEvent: ((Widget.WidgetEvent) -> Unit)?,
        onPromiseResult: ((PromiseResult) -> Unit)?
    ) {
        widgetDelegate.setupWidgets(
            widgetPresenterFactory,
            bodyView,
            headerContainer,
            footerContainer,
            lifecycleOwner,
            promiseCallback,
            onWidgetEvent,
            onPromiseResult
        )
    }

    private val viewModel: LandingPlusViewModel by viewModels()

    /**
     * Created when the fragment is constructed, so the forwarding overrides have a target before
     * any view exists.
     */
    private val widgetDelegate: WidgetPresenter = WidgetPresenter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentLandingPlusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeErrors()
        observeViewModel()

        // The four omitted parameters take the defaults declared on WidgetView's setupWidgets,
        // since an override cannot declare its own defaults. This call runs after the observers
        // above are registered.
        setupWidgets(widgetPresenterFactory,binding.landingPlus,binding.headerContainer,binding.footerContainer)
    }

    override fun onScreenData(screenData: ScreenData) {
        widgetDelegate.onScreenData(screenData)
    }

    override fun onBodyList(body: List<StoreSection>) {
        widgetDelegate.onBodyList(body)
    }

    /**
     * The cast exposes the screen-data LiveData properties. It throws a ClassCastException if
     * LandingPlusViewModel does not implement ScreenDataDelegate.
     */
    private fun observeViewModel() = with(viewModel as ScreenDataDelegate) {

        // A null header is skipped, so the toolbar keeps its previous title.
        header.observe(viewLifecycleOwner) { header ->
            header ?: return@observe
            binding.toolbar.title = header.title
        }
        bodyList.observe(viewLifecycleOwner) { list ->
            onBodyList(list)
        }
        // Nullable sections are passed straight to the presenter, which decides how to handle
        // null.
        storeSection.observe(viewLifecycleOwner, ::onStoreSection)
        selectedStoreSection.observe(viewLifecycleOwner,::onSelectedStoreSection)
        snackBarMessage.observeEvent(viewLifecycleOwner, ::showSnackBar)
        // Each emitted modal link is handed to modalPresenter as is.
        modalLink.observe(viewLifecycleOwner, modalPresenter::show)
        // Any emission toggles the base-class loading UI, so true followed by false shows and then
        // hides it.
        loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }

        // Errors are converted to UI errors and only their message is shown, as a snackbar.
        error.observeEvent(viewLifecycleOwner) { showSnackBar(it.toUiError().message) }

    }

    private fun setupToolbar() = with(binding.toolbar) {
        setupNavigation(navigationHelper)
    }

    private fun observeErrors() {
        // View-model messages are shown as non-closable, because closable is passed as false.
        viewModel.message.observeEvent(viewLifecycleOwner) { showMessage(it,false) }
    }
}
