package it.rallenex.rallenex.feature.profile.brivarel.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import it.rallenex.rallenex.R
import androidx.navigation.fragment.findNavController
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.toAnnotatedText
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.databinding.FragmentProfileUpdatedConfirmationBinding
import javax.inject.Inject
import app.architecture.BaseWidgetFragment

@AndroidEntryPoint
class ProfileUpdatedConfirmationFragment : BaseWidgetFragment() {

    @Inject
    lateinit var navigationHelper: RouteClassifier

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private var binding by viewLifecycleLiveData<FragmentProfileUpdatedConfirmationBinding>()

    /**
     * The screen's texts (title and description), loaded once by the view model (the first commit's
     * ConfirmationBaseFragment, which showed them, exists nowhere).
     */
    private val viewModel by lazy { ViewModelProvider(this)[ProfileUpdatedConfirmationViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentProfileUpdatedConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar setup
        binding.toolbar.setupToolbarNavigation(rootActivity?.navController,
            navigationHelper
        )

        viewModel.screen.observe(viewLifecycleOwner) { screen ->
            // Nothing is shown until the screen's texts are loaded.
            screen ?: return@observe
            binding.toolbar.title = screen.title
            binding.root.findViewById<TextView>(R.id.description).text = screen.description
        }

        // The screen's texts carry no button label: the button closes the screen with a plain "OK".
        binding.button.text = getString(R.string.ok).toAnnotatedText()
        binding.button.setOnClickAction {
            // Leaves this confirmation screen and returns to the previous destination on the
            // stack (the app's navigator: the route hosts this fragment in the Compose graph,
            // where no view carries a NavController for findNavController).
            navigationHandler.popBackStack()
        }
    }
}
