package it.rallenex.rallenex.feature.velralix.pickingcompleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dynamictext.toPlainString
import app.dynamictext.toSpannable
import app.architecture.BaseWidgetFragment
import app.feature.pickingcompleted.PickingCompletedViewModel
import app.ui.alert.AlertView
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.databinding.FragmentPickingCompletedBinding

/**
 * The click-and-collect pick-up completed screen: its title, footer and one button that opens the
 * button's link. The route hosts it by name (FragmentRoute), so it takes its [viewModel] from its
 * own store (the Hilt factory reads the route's velraLixArgs from the arguments) and binds it
 * itself, as the first commit's host (app/feature/pickingcompleted ScreenInflater kind 0) did.
 */
class PickingCompletedFragment : BaseWidgetFragment() {

    internal var viewModel: PickingCompletedViewModel? = null

    private var _binding: FragmentPickingCompletedBinding? = null
    val binding: FragmentPickingCompletedBinding
        get() = _binding!!

    /** The screen's loading and alerts are the fragment's own (through the root activity). */
    val loadingHandler: AlertView
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickingCompletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[PickingCompletedViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        val owner = viewLifecycleOwner
        model.message.observe(owner) { loading -> setLoading(loading == true) }
        model.status.observe(owner) { event -> event.handleContent({ error -> showSnackBar(error.error) }) }
        model.components.observe(owner) { binding.title.text = toText(it) }
        model.footer.observe(owner) { binding.footer.text = toText(it) }
        model.button.observe(owner) { setupButton(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showSnackBar(message: String) {
        showMessage(message)
    }

    fun toText(components: List<DynamicStringComponent>): CharSequence = components.toSpannable(context)

    /** The button with its label; a click opens its link. */
    fun setupButton(button: Button) {
        binding.button.text = button.button.toPlainString()
        binding.button.setOnClickListener { button.link?.let { navigationHandler.navigateWithArgs(it) } }
    }
}
