/*
 * Shows the product-list filters in a bottom sheet and hands every user action to a view model
 * scoped to the host activity. On view creation it builds the list and buttons, subscribes to the
 * view model, then asks it to load filters for the navigation argument's params. Adapter callbacks
 * and button taps go into the view model. It sends back filter lists, button texts and one-shot
 * events that switch between the loading and content views or close the sheet.
 */
package it.rallenex.rallenex.feature.product.list.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.product.ProductSummary
import it.rallenex.rallenex.databinding.FragmentFiltersBinding
import it.rallenex.rallenex.helper.extension.observeEvent
import it.rallenex.rallenex.helper.extension.setStickyFooter
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme

@AndroidEntryPoint
class FiltersFragment : BottomSheetDialogFragment() {

    private var binding: FragmentFiltersBinding by viewBinding()
    private lateinit var adapter: FiltersAdapter

    /**
     * Scoped to the activity, so filter state outlives this sheet and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: FiltersViewModel by activityViewModels()
    private val args: FiltersFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's theme is passed in so the dialog is styled to match the fragment.
        return BottomSheetDialog(requireContext(), theme).apply {
            setStickyFooter(R.id.buttons_switcher)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFiltersBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, which references the lateinit adapter through
        // adapter::submitList.
        setupList()
        observeViewModel()

        // Called last, once the adapter and all observers are in place.
        viewModel.loadFilters(args.params)
    }

    private fun setupList() {
        binding.filtersList.layoutManager = LinearLayoutManager(context)
        // The callbacks are positional, so their order must match the FiltersAdapter constructor.
        adapter = FiltersAdapter(
            viewModel::filterUnselected,
            viewModel::filterSelected,
            viewModel::headerClicked,
            viewModel::showMoreClicked
        )
        binding.filtersList.adapter = adapter
        binding.headerButton.setOnClickListener { dismiss() }
        binding.resetButton.setOnClickListener { viewModel.clearFilters() }
        binding.applyButton.setOnClickListener { viewModel.applyFilters() }
    }

    private fun observeViewModel() {
        viewModel.filters().observe(viewLifecycleOwner, adapter::submitList)
        viewModel.productSummary().observe(viewLifecycleOwner, ::showSummary)
        viewModel.dismissEvent().observeEvent(viewLifecycleOwner) { shouldBeDismissed ->
            if (shouldBeDismissed) {
                dismiss()
            }
        }
        // Child 1 of the switcher is the loading state, child 0 the content
        viewModel.loadingEvent().observeEvent(viewLifecycleOwner) { shouldBeLoading ->
            if (shouldBeLoading) {
                binding.switcher.displayedChild = 1
            }
        }
        // A false loading event never switches back, so content returns only when this event is
        // true.
        viewModel.contentEvent().observeEvent(viewLifecycleOwner) { shouldShowContent ->
            if (shouldShowContent) {
                binding.switcher.displayedChild = 0
            }
        }
    }

    private fun showSummary(summary: ProductSummary) = with(binding) {
        headerButton.text = summary.headerText
        resetButton.text = summary.resetText
        applyButton.text = summary.applyText
    }

    /**
     * Empty.
     */
    companion object
}
