package it.rallenex.rallenex.feature.splash.updaterequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
    }
}
