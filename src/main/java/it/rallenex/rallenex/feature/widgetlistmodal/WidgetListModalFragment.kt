/*
 * Shows a bottom-sheet modal whose title, confirm button and widget list come from the shared
 * productLive value, read once the view exists. onCreateView inflates the themed binding and has
 * the sheet open fully expanded when shown. onViewCreated sets up the list adapter first and then
 * fills the title, button and body, so the adapter exists before showBody submits widgets. If
 * productLive holds no value, none of the views is filled in.
 */
package it.rallenex.rallenex.feature.widgetlistmodal

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.rallenex.databinding.FragmentWidgetListModalBinding
import app.ui.composables.UiEvents as WidgetListModalState
import androidx.lifecycle.MutableLiveData
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toSpannable as toCharSequence
import app.dynamictext.viewLifecycleLiveData
import app.layout.ThemedInflater
import app.ui.composables.WidgetListAdapter
import it.rallenex.rallenex.feature.widget.WidgetLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.R

class WidgetListModalFragment : BottomSheetDialogFragment() {

    private var binding: FragmentWidgetListModalBinding by viewLifecycleLiveData()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the themed inflater so the sheet's views get the themed context; it is
        // not attached to container, because the dialog fragment places the root view itself.
        binding = FragmentWidgetListModalBinding.inflate(with(ThemedInflater) { inflater.withThemedContext() }, container, false)

        // Runs each time the dialog is shown, so the sheet always opens fully expanded.
        dialog?.setOnShowListener { expandBottomSheet(it) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(binding.fees)

        // Read only once, so later changes to productLive do not update a modal that is already
        // open.
        WidgetListModalState.productLive.value?.let { colorBodyModal ->
            val bodyModal = colorBodyModal.modalWithContent

            binding.title.applyText(
                bodyModal?.title
                    ?.let { descriptionSpans ->
                        descriptionSpans.toCharSequence(
                            context = context
                        )
                    }
            )

            // With no button, the confirm view is hidden; with a button but no onButtonConfirm
            // callback, it is shown but clicking it does nothing.
            if (bodyModal?.button != null) {
                binding.buttonConfirm.visibility = View.VISIBLE
                binding.buttonConfirm.setupButton(
                    bodyModal.button,
                    onClick = if (colorBodyModal.onButtonConfirm != null) {
                        { colorBodyModal.onButtonConfirm.invoke(::dismiss, bodyModal.button) }
                    } else {
                        null
                    }
                )
            } else {
                binding.buttonConfirm.visibility = View.GONE
            }

            (bodyModal?.content ?: bodyModal?.list)?.let {
                showBody(it)
            }
        }
    }

    private var adapter: WidgetListAdapter? = null

    /**
     * The widget list of the modal: the app's widget adapter in its grid layout (twelve spans,
     * the column width of the widget lists); widget actions are not handled here.
     */
    private fun bindViews(list: androidx.recyclerview.widget.RecyclerView) {
        val columnWidth = resources.getDimensionPixelSize(R.dimen.column_width_small)
        // The same MAX_SPAN goes to both the adapter and the layout manager, and the layout
        // manager is also given the adapter.
        val listAdapter = WidgetListAdapter(MAX_SPAN, columnWidth, this, MutableLiveData(0..Int.MAX_VALUE), null)
        list.layoutManager = WidgetLayoutManager(list.context, MAX_SPAN, listAdapter)
        list.adapter = listAdapter
        adapter = listAdapter
    }

    private fun showBody(widgets: List<Widget>) {
        adapter?.submitList(widgets)
    }

    /** A null text hides the view, any other is shown. */
    private fun TextView.applyText(text: CharSequence?) {
        this.text = text
        visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /** The button's label from the modal's button; a click runs onClick when there is one. */
    private fun EverliButton.setupButton(button: Button, onClick: (() -> Unit)?) {
        text = button.button.buildAnnotatedString()
        setOnClickAction { onClick?.invoke() }
    }

    companion object {
        private const val MAX_SPAN = 12

        /**
         * A dialog that is not a BottomSheetDialog is left unchanged.
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            (dialogInterface as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
