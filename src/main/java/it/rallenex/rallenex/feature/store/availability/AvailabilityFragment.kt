/*
 * Shows availability results in a bottom sheet: once the view exists, the view model's title,
 * subtitle and item list are observed and pushed into the binding, and items go to a list adapter.
 * Two view switchers drive the screen. loadingSwitcher picks loading (child 0) or content (child
 * 1), and resultSwitcher picks the list (child 0) or the error message (child 1). An error moves
 * to content and then to the error, and each new item list returns to the list.
 */
package it.rallenex.rallenex.feature.store.availability

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.rallenex.databinding.FragmentAvailabilityBinding
import it.rallenex.rallenex.helper.extension.bindLifecycle
import app.dynamictext.observeErrors
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.bindText

class AvailabilityFragment : AvailabilityBaseFragment() {

    companion object

    private val viewModel: AvailabilityViewModel by viewModels()
    private val adapter = AvailabilityAdapter()
    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated.
     */
    private var binding by viewBinding<FragmentAvailabilityBinding>()

    override fun showLoading() {
        binding.loadingSwitcher.displayedChild = 0
    }

    override fun showContent() {
        binding.loadingSwitcher.displayedChild = 1
    }

    /**
     * Leaves loadingSwitcher alone, so callers that need the content area visible call showContent
     * first.
     */
    fun showError(error: String) {
        binding.errorMessage.text = error
        binding.resultSwitcher.displayedChild = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Swaps the default dialog for a bottom sheet that uses this fragment's theme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAvailabilityBinding.inflate(inflater.withDefaultTheme(), container, false).run {
        // Stores the binding before returning root so that onViewCreated and the observers can
        // reach the views.
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            bindLifecycle(viewLifecycleOwner, this@AvailabilityFragment)
            observeErrors(viewLifecycleOwner) { error ->
                showContent()
                showError(error)
            }

            subtitle.observe(viewLifecycleOwner, ::bindSubtitle)
            title.observe(viewLifecycleOwner, ::bindTitle)
            items.observe(viewLifecycleOwner, ::bindItems)
        }
    }

    private fun bindSubtitle(subtitle: String?) {
        binding.subtitle.text = subtitle
    }

    private fun bindTitle(title: String?) {
        bindText(binding.title, title)
    }

    private fun bindItems(items: List<Any>?) {
        adapter.submitList(items)
        // Any new list, even a null one, sets resultSwitcher back to the list and hides an earlier
        // error.
        binding.resultSwitcher.displayedChild = 0
    }
}
