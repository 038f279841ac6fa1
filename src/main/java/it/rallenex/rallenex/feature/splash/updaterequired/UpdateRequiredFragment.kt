package it.rallenex.rallenex.feature.splash.updaterequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import databinding.FragmentUpdateRequiredBinding
import app.dynamictext.viewLifecycleLiveData
import it.rallenex.rallenex.R
import javax.inject.Inject
import app.updaterequired.BaseUpdateRequiredFragment
import app.updaterequired.UpdateLinkAction
import app.updaterequired.UpdateRequiredViewModel

class UpdateRequiredFragment : BaseUpdateRequiredFragment() {
    // Injects
    @Inject
    lateinit var navigator: UpdateRequiredViewModel

    // Binding
    private var binding by viewLifecycleLiveData<FragmentUpdateRequiredBinding>()
    /**
     * The layout is inflated without attaching to the container because the fragment manager adds
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_required, container, false)
        binding = FragmentUpdateRequiredBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click opens the screen's update link.
        binding.button.setOnClickAction(UpdateLinkAction(this))
        bindViewModel()
    }

    /**
     * What the first commit's host (app/updaterequired/UpdateRequiredViewBinder) did, which the nav
     * graph now hosts by class name: the view model (from the fragment's own store unless injected),
     * its loading and errors, and the screen's texts.
     */
    private fun bindViewModel() {
        if (!::navigator.isInitialized) navigator = ViewModelProvider(this)[UpdateRequiredViewModel::class.java]
        navigator.observeLoading(viewLifecycleOwner, this)
        navigator.observeErrors(viewLifecycleOwner, this)
        navigator.screen.observe(viewLifecycleOwner, ::setLabels)
    }

    /** The screen's title and description, and the button's label. */
    fun setLabels(screen: UpdateRequiredScreen) {
        binding.root.findViewById<TextView>(R.id.title)?.text = screen.title
        binding.root.findViewById<TextView>(R.id.message)?.text = screen.description
        binding.button.text = AnnotatedString(screen.updateButton)
    }
}
