/*
 * Shows a bottom sheet whose title, message and list of content lines come from
 * ManualProductPriceViewModel's observable values. onCreateView inflates the layout into the
 * binding, and onViewCreated then subscribes to title, message and contents with the view
 * lifecycle owner, so updates stop when the view is destroyed. Each contents update either
 * rebuilds the container's rows from scratch or hides the container when the list is null.
 */
package it.rallenex.rallenex.feature.product.manual.price

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.design.helper.inflate
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentManualProductPriceBinding
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.setTextOrGone

class ManualProductPriceFragment : BottomSheetFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private var binding: FragmentManualProductPriceBinding by viewBinding()
    private val viewModel by viewModels<ManualProductPriceViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentManualProductPriceBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    // MARK: Observers
    private fun observeViewModel() {
        with(viewModel) {
            title.observe(viewLifecycleOwner, { title ->
                binding.title.text = title
            })
            message.observe(viewLifecycleOwner, { message ->
                binding.message.setTextOrGone(message)
            })
            contents.observe(viewLifecycleOwner, { contents ->
                // A null list hides the content section entirely
                contents?.let { showContents(it) } ?: hideContents()
            })
        }
    }

    // MARK: View
    private fun showContents(contentList: List<String>) {
        // Clearing first keeps updates from stacking rows: a list of 3 followed by a list of 2
        // leaves 2 rows, not 5.
        binding.contentContainer.removeAllViews()
        // An empty list leaves visibility unchanged, so a container hidden by an earlier null
        // stays hidden, and a visible one stays visible with no rows.
        if (contentList.isNotEmpty()) binding.contentContainer.isGone = false
        contentList.forEach { content ->
            val view = binding.contentContainer.inflate<View>(R.layout.view_manual_product_price_content)
            view.findViewById<TextView>(R.id.content).text = content

            binding.contentContainer.addView(view)
        }
    }

    private fun hideContents() {
        with(binding.contentContainer) {
            // Once hidden, only a later non-empty list makes the container visible again.
            isGone = true
            removeAllViews()
        }
    }

}
