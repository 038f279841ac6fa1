/*
 * Shows a bottom sheet telling the user that their area is not covered, with its texts coming from
 * AreaNotCoveredViewModel. When the view is created, the fragment wires the two buttons and binds
 * the view model's loading and error state. It then starts observing the screen LiveData, and only
 * after that asks the view model to load it. Each emitted AreaNotCoveredScreen is copied into five
 * text views.
 */
package it.rallenex.rallenex.feature.address.areanotcovered

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen
import it.rallenex.rallenex.databinding.FragmentAreaNotCoveredBinding
import it.rallenex.rallenex.helper.extension.bindErrors
import it.rallenex.rallenex.helper.extension.bindLoading
import it.rallenex.rallenex.helper.extension.fragmentBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.bindText

class AreaNotCoveredFragment : BaseBottomSheetFragment() {

    private val viewModel: AreaNotCoveredViewModel by viewModels()
    private var binding: FragmentAreaNotCoveredBinding by fragmentBinding()

    /**
     * Builds the sheet dialog with the fragment's own theme, so the BottomSheetDialog styling
     * follows whatever theme the fragment resolves.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflates with the themed inflater and attachToRoot false, because the fragment manager
        // attaches the returned root itself.
        binding = FragmentAreaNotCoveredBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeLoadingState()
        observeScreen()
        // Loading is requested last, after the listeners and observers exist. Because this runs in
        // onViewCreated, every recreation of the view triggers a fresh load.
        viewModel.loadScreen()
    }

    private fun setupClickListeners() {
        with(binding) {
            contact.setOnClickListener { requestContact() }
            // The retry button only closes the sheet and does not reload the screen.
            retry.setOnClickListener { dismissFragment() }
        }
    }

    private fun requestContact() {
        viewModel.onContactRequested()
    }

    private fun dismissFragment() {
        dismiss()
    }

    private fun observeLoadingState() {
        with(viewModel) {
            // Progress and errors are bound to viewLifecycleOwner, so they stop updating once the
            // view is destroyed.
            bindLoading(viewLifecycleOwner, binding.progress)
            bindErrors(viewLifecycleOwner, this@AreaNotCoveredFragment)
        }
    }

    /**
     * Returns whatever the last bindText call returns, and observeScreen ignores that value.
     */
    private fun bindScreen(screen: AreaNotCoveredScreen): Boolean =
        with(binding) {
            bindText(title, screen.title())
            bindText(message, screen.message())
            bindText(contact, screen.contactText())
            bindText(or, screen.orText())
            bindText(retry, screen.retryText())
        }

    private fun observeScreen() {
        viewModel.screen.observe(viewLifecycleOwner) {
            bindScreen(it)
        }
    }
}
