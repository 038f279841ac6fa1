/*
 * Shows the start screen: it inflates its binding, plays the splash animation with a
 * SplashAnimatorListener tied to this fragment, and wires the two buttons to the view model's
 * proceed and login. The buttons get their labels and become visible only once screenData emits,
 * and view model errors are observed for the view's lifetime.
 */
package it.rallenex.rallenex.feature.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import app.dynamictext.observeErrors
import app.splash.SplashAnimatorListener
import app.splash.SplashBaseFragment
import app.splash.SplashViewModel
import it.rallenex.rallenex.data.model.screen.SplashScreen
import it.rallenex.rallenex.databinding.FragmentSplashBinding

/**
 * The start screen: the splash animation, then the proceed (secondary) and login (primary)
 * buttons with the labels of the splash screen data.
 */
class SplashFragment : SplashBaseFragment() {
    internal val viewModel: SplashViewModel by viewModels()

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondaryButton.setOnClickAction { viewModel.proceed() }
        binding.primaryButton.setOnClickAction { viewModel.login() }
        // The loading animation stays hidden while the splash animation plays.
        binding.loadingAnimation.visibility = View.GONE
        binding.splashAnimation.visibility = View.VISIBLE
        binding.splashAnimation.addAnimatorListener(SplashAnimatorListener(this))
        binding.splashAnimation.playAnimation()

        viewModel.observeErrors(viewLifecycleOwner, this)
        // Observed with the view's lifecycle owner, so the labels are set again on each emission
        // while the view lives.
        viewModel.screenData.observe(viewLifecycleOwner) { setLabels(it) }
    }

    /** The buttons (hidden in the layout) show once the splash screen's labels are there. */
    private fun setLabels(screen: SplashScreen) {
        binding.secondaryButton.text = AnnotatedString(screen.proceedButton)
        binding.primaryButton.text = AnnotatedString(screen.loginButton)
        // Nothing in this class hides the buttons again after they are shown.
        binding.secondaryButton.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.VISIBLE
    }
}
