package it.rallenex.rallenex.feature.widgetlistmodal

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.rallenex.data.model.widgetlistmodal.WidgetListModal
import it.rallenex.rallenex.databinding.FragmentWidgetListModalBinding
import it.rallenex.rallenex.feature.widget.WidgetListModalState
import it.rallenex.rallenex.feature.widget.WidgetListView
import it.rallenex.rallenex.feature.widget.WidgetListViewDelegate
import it.rallenex.rallenex.feature.widget.WidgetPresenterFactory
import it.rallenex.rallenex.feature.widget.button.setupButton
import it.rallenex.rallenex.helper.extension.toCharSequence
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.applyText
import javax.inject.Inject

/**
 * Content comes from the shared WidgetListModalState value, not from arguments. If that value is
 * null, title, button and body stay as inflated.
 */
class WidgetListModalFragment : Hilt_WidgetListModalFragment(), WidgetListView by WidgetListViewDelegate() {
    @Inject
    lateinit var widgetPresenterFactory: WidgetPresenterFactory

    private var binding: FragmentWidgetListModalBinding by viewBinding()

    /**
     * Built as a BottomSheetDialog so that expandBottomSheet's cast succeeds on show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWidgetListModalBinding.inflate(inflater.withDefaultTheme(), container, false)

        // Opens fully expanded instead of at the collapsed peek height.
        dialog?.setOnShowListener { expandBottomSheet(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list view is bound before showBody can be called below.
        bindViews(widgetPresenterFactory, binding.fees, null, null)

        (WidgetListModalState.widgetListModal.value as WidgetListModal?)?.let { colorBodyModal ->
            val bodyModal = colorBodyModal.content

            // A missing content or title is passed to applyText as null.
            binding.title.applyText(
                bodyModal?.title
                    ?.let { descriptionSpans ->
                        descriptionSpans.toCharSequence(
                            context = context
                        )
                    }
            )

            // The button is shown only when the modal defines one. Without onConfirm it is still
            // shown, with a null click handler.
            if (bodyModal?.button != null) {
                binding.buttonConfirm.visibility = View.VISIBLE
                binding.buttonConfirm.setupButton(
                    bodyModal.button,
                    onClick = if (colorBodyModal.onConfirm != null) {
                        { colorBodyModal.onConfirm.invoke(this) }
                    } else {
                        null
                    }
                )
            } else {
                binding.buttonConfirm.visibility = View.GONE
            }

            (bodyModal?.widgets ?: bodyModal?.body)?.let {
                // widgets is preferred over body. When both are null, showBody is never called.
                showBody(it)
            }
        }
    }

    companion object {
        /**
         * Any dialog that is not a BottomSheetDialog is left unchanged.
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
