package jallavo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.view.binding.FragmentHostBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.product.notes.JallaVoFragment

/**
 * The product notes host (the notes kind of the compiled FragmentViewFactory, on its own): inflates
 * product_notes_host (a FragmentContainerView naming JallaVoFragment), hands the fragment its view
 * model, binds loading and messages, puts the product's current notes (at most 255 characters)
 * into the field and the screen's texts on the labels.
 */
class ProductNotesViewFactory(private val viewModel: JallaVoViewModel) : (LayoutInflater, ViewGroup, Boolean) -> FragmentHostBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FragmentHostBinding {
        val rootView = inflater.inflate(R.layout.product_notes_host, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }
        val container = rootView as androidx.fragment.app.FragmentContainerView
        val binding = FragmentHostBinding(container, container)
        val fragment = container.getFragment<JallaVoFragment>()
        fragment.viewModelFactory = viewModel
        viewModel.bindLoading(fragment.viewLifecycleOwner, fragment)
        viewModel.observeMessage(fragment.viewLifecycleOwner, fragment::showSnackBar)
        viewModel.args.notes?.takeIf { it.isNotBlank() }?.let {
            fragment.binding.notesInput.setText(it.take(255), TextView.BufferType.EDITABLE)
        }
        viewModel.screen.observe(fragment.viewLifecycleOwner, Observer(fragment::setLabels))
        return binding
    }
}
