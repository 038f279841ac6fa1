/*
 * Shows a Compose screen inside a view-binding layout with a header, title, subtitle and one
 * button, all taken from the view model's LiveData. onCreateView inflates the binding, sets up the
 * ComposeView and collects the four values as Compose state. A button tap goes back to the view
 * model through onButtonClicked. observeViewModel then hooks the view model's state and message
 * streams to the view lifecycle.
 */
package it.rallenex.rallenex.feature.claim.thankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.theme.AppTheme
import it.rallenex.rallenex.databinding.FragmentOrderClaimThankYouBinding
import it.rallenex.rallenex.helper.extension.observeMessages
import it.rallenex.rallenex.helper.extension.observeState
import it.rallenex.rallenex.helper.extension.toDisplayText
import it.rallenex.rallenex.helper.extension.viewBinding

class OrderClaimThankYouFragment : BaseFragment() {

    private var binding: FragmentOrderClaimThankYouBinding by viewBinding()

    private val viewModel: OrderClaimThankYouViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOrderClaimThankYouBinding.inflate(
            inflater,
            container,
            false
        )

        val authComposeView = binding.composeView
        // Disposes the composition with the fragment's view rather than the fragment, which can
        // outlive its view on the back stack.
        authComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        authComposeView.setContent {
            AppTheme {
                // observeAsState gives null until each LiveData emits, so every value below falls
                // back to an empty string.
                val headerName by viewModel.getHeader().observeAsState()
                val titleName by viewModel.getTitle().observeAsState()
                val subtitleName by viewModel.getSubtitle().observeAsState()
                val buttonName by viewModel.getButtonLabel().observeAsState()

                // A null header becomes an empty string, and a present one is converted with
                // toDisplayText and then toString.
                ThankYouScreen(
                    user = headerName?.let { toDisplayText(it) }?.toString().orEmpty(),
                    title = titleName ?: "",
                    subtitle = subtitleName ?: "",
                    buttonLabel = buttonName ?: "",
                    onButtonClick = {
                        viewModel.onButtonClicked()
                    }
                )
            }
        }

        observeViewModel()
        return binding.root
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Both streams are bound to viewLifecycleOwner, so they follow the current view
            // instead of the fragment instance.
            observeState(viewLifecycleOwner, this@OrderClaimThankYouFragment)
            observeMessages(viewLifecycleOwner) { showSnackBar(it) }
        }
    }
}
