/*
 * Hosts the change-payment screen as Compose content inside a view-binding layout. onCreateView
 * inflates the layout, sets how the composition is disposed, and sets content that gets the Hilt
 * view model and renders PlusChangePaymentContent inside ThemeContent. The binding is held through
 * viewLifecycleLiveData, so it is tied to the fragment's view lifecycle.
 */
package it.rallenex.rallenex.feature.plus.changepayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.databinding.FragmentPlusChangePaymentMethodBinding
import plus.changepayment.PlusChangePaymentViewModel
import plus.changepayment.PlusPaymentFragmentBase
import androidx.compose.runtime.currentComposer
import app.ui.theme.ThemeContent
import app.dynamictext.viewLifecycleLiveData

@AndroidEntryPoint
class PlusChangePaymentFragment : PlusPaymentFragmentBase() {
    private var binding by viewLifecycleLiveData<FragmentPlusChangePaymentMethodBinding>()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentPlusChangePaymentMethodBinding.inflate(inflater, group, false)
        // The composition is disposed when the view detaches from its window or is released from a
        // pooling container.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        binding.composeView.setContent {
            val viewModel: PlusChangePaymentViewModel = hiltViewModel()
            ThemeContent {
                PlusChangePaymentContent(viewModel, this@PlusChangePaymentFragment).invoke(currentComposer, 0)
            }
        }
        return binding.root
    }
}
