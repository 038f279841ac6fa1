package it.rallenex.rallenex.feature.authentication.registration.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AuthenticationPresenter
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dynamictext.toAnnotatedText
import consent.ui.ConsentScreen
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.databinding.FragmentRegistrationConsentBinding
import consent.ui.ConsentViewModel
import javax.inject.Inject
import app.architecture.BaseWidgetFragment
import registration.consent.RegistrationConsentViewModel
import registration.consent.ConsentProceedAction
import androidx.lifecycle.ViewModelProvider
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading

class RegistrationConsentFragment : BaseWidgetFragment() {

    @Inject
    lateinit var navigationHelper: RouteClassifier

    @Inject
    lateinit var viewModelFactory: AuthenticationPresenter

    @Inject
    lateinit var viewModel: RegistrationConsentViewModel

    @Inject
    lateinit var consentViewModel: ConsentViewModel

    var binding by viewLifecycleLiveData<FragmentRegistrationConsentBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRegistrationConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootActivity may return null, so the toolbar can receive a null navigation controller.
        // Binding is already set here because onCreateView runs first.
        binding.header.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        binding.proceedButton.setOnClickAction(ConsentProceedAction(this))
        bindViewModels()
    }

    /**
     * What the compiled host (RegistrationConsentViewCreator) did for this fragment, which the nav
     * graph now hosts by class name: the screen's view model from the fragment's own store, the
     * consent checkboxes' view model (the instance ConsentScreen keys "RegistrationConsentFragment"),
     * the load and error observers, the screen and the proceed button's state.
     */
    private fun bindViewModels() {
        // Only asked when a view model was not handed over.
        val provider by lazy { ViewModelProvider(this) }
        if (!::viewModel.isInitialized) viewModel = provider[RegistrationConsentViewModel::class.java]
        if (!::consentViewModel.isInitialized) {
            consentViewModel = provider["RegistrationConsentFragment", ConsentViewModel::class.java]
        }
        viewModel.observeLoading(viewLifecycleOwner, this)
        viewModel.observeErrors(viewLifecycleOwner, this)
        viewModel.screen.observe(viewLifecycleOwner, ::setScreen)
        viewModel.loading.observe(viewLifecycleOwner, binding.proceedButton::setEnabled)
        viewModel.loadingState.value = true
    }

    /**
     * Fills the screen from the loaded consent screen: title, texts, the consent content and the
     * proceed button.
     */
    fun setScreen(screen: RegistrationConsentScreen) {
        binding.run {
            header.toolbar.title = screen.title
            message.text = screen.message
            description.text = screen.description

            composeView.apply {
                // The composition strategy is installed before setContent, so the content created
                // next is governed by it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ConsentScreen(consents = screen)
                }
            }

            // The button text goes through toAnnotatedText, while the other texts are assigned
            // directly.
            proceedButton.text = screen.proceedButton.toAnnotatedText()
        }
    }
}
