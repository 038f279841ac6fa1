/*
 * Shows a bottom-sheet dialog where the user writes a note for an order claim, can adjust a
 * quantity through an add-to-cart control, and submits. onCreateView inflates the layout, then
 * builds the Compose header, subscribes to the view model's LiveData and wires the input
 * listeners. Each observer copies one view-model value into one view. Text edits, quantity updates
 * and the submit tap flow back to the view model through noteDidChange, widgetUpdaterNew and
 * submitNoteTapped. Dismissing the dialog resets WidgetState.
 */
package it.rallenex.rallenex.feature.claim.notes

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.design.helper.setMaxLengthWithCounter
import it.rallenex.design.helper.setTextOrHide
import it.rallenex.design.theme.ComposeableTheme
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentOrderClaimNotesModalBinding
import it.rallenex.rallenex.feature.claim.claimsmodal.ClaimsHeaderSubTitle
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.WidgetState
import it.rallenex.rallenex.feature.widget.WidgetView
import it.rallenex.rallenex.feature.widget.addtocart.AddToCartPresenter
import it.rallenex.rallenex.feature.widget.addtocart.bind
import app.dynamictext.observeErrors
import it.rallenex.rallenex.helper.extension.observeWidgetView
import it.rallenex.rallenex.helper.extension.toCharSequence
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.setTextOrHideParent
import javax.inject.Inject

class OrderClaimNotesModalFragment : BaseOrderClaimNotesFragment(), WidgetView {

    /**
     * This field is injected, so it must be set before the add-to-cart observer fires. Reading a
     * lateinit property before assignment throws.
     */
    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    // View Binding
    private var binding: FragmentOrderClaimNotesModalBinding by viewBinding()

    // Delegates & Dependencies
    private val viewModel: OrderClaimNotesModalViewModel by viewModels()

    override fun showErrorText(error: CharSequence) {
    }

    override fun showMessage(message: String?, isError: Boolean) {
    }

    override fun hideLoading() {
        // Child 0 of the flipper is the normal content, and showLoading switches to child 1.
        binding.viewFlipper.setDisplayedChild(0)
    }

    override fun showLoading() {
        binding.viewFlipper.setDisplayedChild(1)
    }

    // --- Lifecycle ---

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes the fragment's own theme so the sheet uses whatever style this fragment reports.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before the setup calls below, because each of them reads
        // views through it.
        binding = FragmentOrderClaimNotesModalBinding.inflate(inflater.withDefaultTheme(), container, false)

        setupHeader()

        // Observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and registered again for a new view.
        setupObservers()

        setupUserInteractions()

        return binding.root
    }

    // --- Setup Methods ---

    /**
     * Observer per i dati della View (LiveData restanti)
     */
    private fun setupObservers() {
        viewModel.observeWidgetView(viewLifecycleOwner, this)

        // Loading is cleared first, so the content child is visible while the error is shown.
        viewModel.observeErrors(viewLifecycleOwner) { error: String ->
            hideLoading()
            showError(error)
        }

        // Bottom Sheet --------------------------------------------------------------------------
        viewModel.bottomSheetText.observe(viewLifecycleOwner) { bottomSheetText ->
            binding.notesTitle.setTextOrHide(bottomSheetText?.toCharSequence(context))
        }

        // The value becomes the field's text. LiveData delivers it only once the view lifecycle
        // has started, which is after the TextWatcher is attached, so this text also reaches
        // noteDidChange.
        viewModel.setDescriptionRequired.observe(viewLifecycleOwner) { descriptionRequired ->
            binding.notesInputLayout.editText?.setText(descriptionRequired)
        }
        viewModel.setDescriptionPlaceholder.observe(viewLifecycleOwner) { descriptionPlaceholder ->
            binding.notesInputLayout.hint = descriptionPlaceholder
        }

        // The left and center labels fill the title and subtitle of the quantity section.
        viewModel.setButtonLeftLabel.observe(viewLifecycleOwner) { buttonLeftLabel ->
            binding.quantityTitle.setTextOrHideParent(buttonLeftLabel, binding.quantityContainer)
        }
        viewModel.setButtonCenterLabel.observe(viewLifecycleOwner) { buttonCenterLabel ->
            binding.quantitySubtitle.setTextOrHideParent(buttonCenterLabel, binding.quantityContainer)
        }
        // A null cart hides the whole quantity section. Any non-null emission creates a fresh
        // presenter, sets it to local-only and then binds it.
        viewModel.addToCartData.observe(viewLifecycleOwner) { cart ->
            if (cart == null) {
                binding.quantityContainer.visibility = View.GONE
            } else {
                val undoActionHandler = widgetPresenterFactory.createAddToCartPresenter().apply {
                    setLocalOnly(true)
                }
                setupAddToCart(cart, undoActionHandler)
            }
        }

        viewModel.observeCurrentStatus.observe(viewLifecycleOwner) { scp ->
            binding.submitButton.setText(scp)
        }
    }

    private fun setupHeader() {
        // Set the new ComposeView as Content
        binding.headerComposeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it is
            // released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy
                    .DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ComposeableTheme {
                    // Recupero e adatto i dati Claim
                    val header by viewModel.header.observeAsState()
                    val claimsSubTitle = header?.subTitleString
                    val claimsTitle = header?.title?.toCharSequence()
                    ClaimsHeaderSubTitle(
                        subtitle = claimsSubTitle,
                        title = claimsTitle,
                        onBackClick = { viewModel.closeModal() })
                }
            }
        }
    }

    private fun setupUserInteractions() {
        // Limits the note to 255 characters, with the counter view tracking the current length.
        binding.notesField.setMaxLengthWithCounter(255, binding.notesCounter)

        binding.submitButton.setOnClickListener { v -> viewModel.submitNoteTapped() }

        binding.notesField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change sends the full current text, not just the edited range.
                viewModel.noteDidChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupAddToCart(addToCartData: AddToCart, undoActionHandler: AddToCartPresenter) {
        // Creo il listener
        undoActionHandler.setOnUpdateListener { newAtcData: AddToCart ->
            viewModel.widgetUpdaterNew(newAtcData)
        }
        // The presenter is attached to the quantity view together with the initial cart data.
        binding.quantityAddToCart.bind(addToCartData, undoActionHandler)
    }

    override fun onScreenData(screenData: ScreenData) {
    }

    override fun onEvent(event: WidgetView.Event) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Shared widget state is cleared only after the superclass has finished its dismiss
        // handling.
        WidgetState.reset()
    }

    companion object
}
