/*
 * Shows a list of widgets in a bottom sheet dialog built with the fragment's theme. onCreateView
 * inflates the layout and builds the view binding by hand. onViewCreated binds the
 * WidgetListScreen to the list, sticky and footer frames, then feeds it the view model's items,
 * pinned item and footer item. Widget actions go back to the view model through register, and the
 * ScreenBinder calls are passed straight to the one WidgetListScreen.
 */
package it.rallenex.rallenex.feature.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cart.CartUpdateHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentWidgetDialogBinding
import app.dialog.HiltDialogFragment
import app.dialog.WidgetDialogViewModel
import android.view.ContextThemeWrapper
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import javax.inject.Inject
import app.ui.composables.ScreenBinder
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.WidgetListScreen
import app.dynamictext.BottomSheetShowListener
import app.dynamictext.viewLifecycleLiveData

class WidgetDialogFragment : HiltDialogFragment(), ScreenBinder {

    @Inject
    lateinit var cartUpdateHandler: CartUpdateHandler

    /**
     * Scoped to this fragment by viewModels(), so it lasts across configuration changes but is not
     * shared with other screens.
     */
    val viewModel: WidgetDialogViewModel by viewModels()

    private val widgetListScreen = WidgetListScreen()

    private var binding by viewLifecycleLiveData<FragmentWidgetDialogBinding>()

    override fun onScreenData(screenData: ScreenData) {
        widgetListScreen.onScreenData(screenData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a ContextThemeWrapper makes the layout's theme attributes
        // resolve against the dialog's theme rather than the host's.
        val rootView = inflater.cloneInContext(ContextThemeWrapper(inflater.context, theme))
            .inflate(R.layout.fragment_widget_dialog, container, false)

        // Each required child is looked up by id, and a missing one fails at once with its
        // resource name in the message.
        val footerFrame = rootView.findViewById<FrameLayout>(R.id.footer_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.footer_frame)}")
        val recyclerView = rootView.findViewById<LifecycleRecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recycler_view)}")
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progress_bar)}")
        val stickyFrame = rootView.findViewById<FrameLayout>(R.id.sticky_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sticky_frame)}")
        // Must be set before onViewCreated, which reads its list and frames.
        binding = FragmentWidgetDialogBinding(rootView as FrameLayout, footerFrame, recyclerView, progressBar, stickyFrame)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        // Every UiAction raised by a widget is handed to the view model.
        val dialogCallback: (app.architecture.UiAction) -> Unit = { viewModel.register(it) }

        // Binding happens before the observers below are added; this fragment acts as the
        // ViewModelStoreOwner and no update listener is passed.
        bindScreen(recyclerView, binding.stickyFrame, binding.footerFrame, viewLifecycleOwner, this, null, dialogCallback)
        // The view model's widgets, sticky and footer fill the list (reading it starts its fetch).
        @Suppress("UNCHECKED_CAST")
        viewModel.getItems().observe(viewLifecycleOwner, DialogFunctionObserver { widgetListScreen.submitBody((it as List<Widget>?).orEmpty()) })
        // Null pinned or footer values are passed on as null rather than skipped.
        viewModel.getPinnedItem().observe(viewLifecycleOwner, DialogFunctionObserver { widgetListScreen.updateSticky(it as Widget?) })
        viewModel.getFooterItem().observe(viewLifecycleOwner, DialogFunctionObserver { widgetListScreen.updateFooter(it as Widget?) })
    }

    override fun showMessage2(error: CharSequence) {
        widgetListScreen.showMessage2(error)
    }

    override fun onUpdate(event: ScreenUpdateListener.UpdateType) {
        widgetListScreen.onUpdate(event)
    }

    override fun bindScreen(
        recyclerView: LifecycleRecyclerView,
        stickyFrame: FrameLayout,
        footerFrame: FrameLayout?,
        owner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner?,
        listener: ((ScreenUpdateListener.UpdateType) -> Unit)?,
        callback: ((app.architecture.UiAction) -> Unit)?
    ) {
        widgetListScreen.bindScreen(recyclerView, stickyFrame, footerFrame, owner, viewModelStoreOwner, listener, callback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the same theme as onCreateView so the dialog and its content match, and the show
        // listener is attached before the dialog is returned.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }
}
