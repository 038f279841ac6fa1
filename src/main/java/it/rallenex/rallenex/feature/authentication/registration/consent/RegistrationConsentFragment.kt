package it.rallenex.rallenex.feature.authentication.registration.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AuthenticationPresenter
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import app.view.binding.FragmentRegistrationConsentBinding
import consent.ui.ConsentViewModel
import javax.inject.Inject
import app.architecture.BaseWidgetFragment
import registration.consent.RegistrationConsentViewModel

class RegistrationConsentFragment : BaseWidgetFragment() {

    @Inject
    lateinit var navigationHelper: RouteClassifier

    @Inject
    lateinit var viewModelFactory: AuthenticationPresenter

    @Inject
    lateinit var viewModel: RegistrationConsentViewModel

    @Inject
    lateinit var consentViewModel: ConsentViewModel

    private var binding by viewLifecycleLiveData<FragmentRegistrationConsentBinding>()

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
        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        binding.confirmButton.setOnClickAction {
        }
    }
}
