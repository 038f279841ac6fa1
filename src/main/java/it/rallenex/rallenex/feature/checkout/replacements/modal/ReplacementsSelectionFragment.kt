/*
 * Shows a modal where the user picks a replacement for a cart item. onCreateView inflates the
 * binding, then onViewCreated wires the toolbar and buttons to the view model before observing it.
 * Three observed values are rendered into the layout: the modal texts, the cart item and the
 * replacement list. Navigation requests from the view model go to navigationHandler, while an
 * items error or a replacement-product update event closes the modal with navigateUp.
 */
package it.rallenex.rallenex.feature.checkout.replacements.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.checkout.ReplacementsModal
import it.rallenex.rallenex.databinding.FragmentReplacementsSelectionBinding
import app.navigation2.NavigationHandler
import app.navigation.RouteClassifier as NavigationHelper
import it.rallenex.rallenex.feature.widget.WidgetEvent
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.replacementproduct.bind
import it.rallenex.rallenex.helper.extension.configure
import it.rallenex.rallenex.helper.extension.observeEvent
import it.rallenex.rallenex.helper.extension.toFormattedText
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.widget.ReplacementProductView
import it.rallenex.widget.helper.loadImage
import it.rallenex.widget.helper.setOptionalText
import javax.inject.Inject

class ReplacementsSelectionFragment : BaseModalFragment(), WidgetEvent {
    /**
     * onItemToggled, onError and onScreenDataChanged have empty bodies, so of the WidgetEvent
     * callbacks only onWidgetEvent has any effect in this screen.
     */
    override fun onItemToggled(
        itemId: String,
        isSelected: Boolean,
    ) {
    }

    override fun onError(error: CharSequence) {
    }

    override fun onScreenDataChanged(screenData: ScreenData) {
    }

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    @Inject
    lateinit var navigationHandler: NavigationHandler

    private val viewModel: ReplacementsSelectionViewModel by viewModels()
    /**
     * The binding is set in onCreateView, so setupViews and the observers, which read it, can only
     * run from onViewCreated onward.
     */
    private var binding: FragmentReplacementsSelectionBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReplacementsSelectionBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Only REPLACEMENT_PRODUCT_UPDATE closes the modal; every other event type is ignored.
     */
    override fun onWidgetEvent(event: WidgetEvent.Type) {
        if (event == WidgetEvent.Type.REPLACEMENT_PRODUCT_UPDATE) {
            findNavController().navigateUp()
        }
    }

    private fun setupViews() {
        binding.apply {
            appBar.toolbar.apply {
                configure(
                    navigationHelper = navigationHelper,
                )
            }

            // Clicks only notify the view model; any resulting navigation comes back through
            // navigateTo.
            searchButton.setOnClickListener {
                viewModel.onSearchReplacementSelected()
            }

            cancelButton.setOnClickListener {
                viewModel.onCancelSelected()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // even if the fragment lives on, and never write into a binding from an old view.
            modal.observe(viewLifecycleOwner) { bindModal(it) }
            cartItem.observe(viewLifecycleOwner) { bindCartItem(it) }
            replacements.observe(viewLifecycleOwner) { bindReplacements(it) }

            // Each navigateTo destination is passed straight to navigationHandler.navigateTo.
            navigateTo.observeEvent(viewLifecycleOwner, navigationHandler::navigateTo)

            // The error payload is not shown; an items error just closes the modal.
            showItemsError.observeEvent(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        }
    }

    private fun bindModal(modal: ReplacementsModal) {
        binding.apply {
            appBar.toolbar.title = modal.title
            disclaimer.text = modal.disclaimer
            searchButton.text = modal.searchPlaceholder
            subtitle.text = modal.subtitle
            skipButton.text = modal.skipLabel
            cancelButton.text = modal.buttonCancel
        }
    }

    private fun bindCartItem(item: CartItem) {
        binding.item.apply {
            // amount and name are always set, while description and pricePerType go through
            // setOptionalText because they may be absent.
            amount.text = item.amount.toFormattedText(context)
            name.text = item.name.toFormattedText(context)
            description.setOptionalText(
                item.description,
            )
            pricePerType.setOptionalText(
                item.pricePerType,
            )
            // The placeholder drawable is passed to loadImage together with the thumbnail.
            image.loadImage(
                item.thumbnail,
                R.drawable.ic_placeholder_159dp,
            )
        }
    }

    private fun bindReplacements(replacements: List<ReplacementProduct>) {
        binding.replacementsContainer.apply {
            // Clearing first makes each emission replace the rows rather than add to them: a list
            // of 3 after a list of 2 leaves 3 rows, not 5.
            removeAllViews()
            // When the fragment has no context, the method returns after the clear, so the
            // container stays empty.
            val context = this@ReplacementsSelectionFragment.context ?: return

            replacements.forEach { replacement ->
                addView(
                    ReplacementProductView(context).apply {
                        // Each row gets a new presenter from its own factory call.
                        bind(
                            replacement,
                            widgetPresenterFactory.createReplacementProductPresenter(),
                        )
                    },
                )
            }
        }
    }
}
