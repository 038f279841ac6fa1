package it.rallenex.rallenex.feature.velralix.pickingconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dynamictext.toPlainString
import app.dynamictext.toSpannable
import app.velralix.BasePickingConfirmFragment
import app.velralix.PickingConfirmDialog
import app.velralix.VelraLixConfirmViewModel
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.response.InfoMessage
import it.rallenex.rallenex.databinding.FragmentPickingConfirmContentBinding

/**
 * The click-and-collect picking confirmation: the order's verified identity (an info line, the
 * order description) and the confirm button, which asks through the button's modal before the
 * picking is confirmed. PickingConfirmViewFactory hands it its [viewModel] and observes it.
 */
class PickingConfirmFragment : BasePickingConfirmFragment() {

    var viewModel: VelraLixConfirmViewModel? = null

    private var _binding: FragmentPickingConfirmContentBinding? = null
    val binding: FragmentPickingConfirmContentBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickingConfirmContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showSnackBar(message: String) {
        showMessage(message)
    }

    /** The info line of the verified identity, with its icon before the text. */
    fun showInfoMessage(infoMessage: InfoMessage) {
        binding.infoMessage.text = infoMessage.text
        binding.infoMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(infoMessage.icon.drawableRes, 0, 0, 0)
    }

    fun toDescription(content: List<DynamicStringComponent>): CharSequence = content.toSpannable(context)

    /** The confirm button with its label; a click goes through the button's modal. */
    fun setupConfirmButton(button: Button) {
        binding.confirmButton.text = button.button.toPlainString()
        binding.confirmButton.setOnClickListener { PickingConfirmDialog(this)() }
    }
}
