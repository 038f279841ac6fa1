/*
 * Shows a bottom-sheet dialog whose body is a Compose screen driven by OrderClaimsModalViewModel.
 * onCreateView inflates the binding and hosts Compose content in its composeView. That content
 * feeds the view model's header, descriptions, issues and flag LiveData into ClaimsContent, and
 * sends dismiss and issue-selection events back. A show listener then keeps the sheet expanded and
 * stops it from being hidden.
 */
package it.rallenex.rallenex.feature.claim.claimsmodal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.theme.AppTheme
import it.rallenex.rallenex.databinding.FragmentOrderClaimsModalBinding
import it.rallenex.rallenex.helper.extension.orTrue
import it.rallenex.rallenex.helper.extension.toCharSequence
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme

class OrderClaimsModalFragment : BaseModalFragment() {

    private var binding by viewBinding<FragmentOrderClaimsModalBinding>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener below only expands and locks the sheet when the dialog is a
        // BottomSheetDialog, so returning another dialog type would silently skip that step.
        return BottomSheetDialog(requireContext(), theme)
    }

    private val viewModel by viewModels<OrderClaimsModalViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOrderClaimsModalBinding.inflate(inflater.withDefaultTheme(), container, false)

        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle owner (the fragment's
            // view lifecycle), not when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {

                AppTheme {

                    val header = viewModel.header.observeAsState()
                    val descriptions = viewModel.descriptions.observeAsState()
                    // Issues start as an empty list, so ClaimsContent never gets null before the
                    // first emission. Header, descriptions and flag start as null, and a null flag
                    // reaches ClaimsContent as true through orTrue.
                    val issues = viewModel.issues.observeAsState(emptyList())
                    val flag = viewModel.flag.observeAsState()

                    ClaimsContent(
                        header.value?.components?.toCharSequence(),
                        header.value?.title,
                        descriptions.value?.toCharSequence(),
                        issues.value,
                        flag.value.orTrue(),
                        { dismiss() },
                        {
                            viewModel.selectIssue(it)
                        },
                    )
                }
            }
        }

        // Open the sheet fully expanded and prevent it from being swiped away
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.let {
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                it.behavior.isHideable = false
            }
        }

        return binding.root
    }
}
