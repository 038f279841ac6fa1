package it.rallenex.rallenex.feature.authentication.registration.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.architecture.BaseWidgetFragment
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.PasswordResetEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RecaptchaEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.Screen
import registration.RegistrationConfirmationViewModel

/**
 * The "check your e-mail" page of the confirmation route (sign-up, password reset or recaptcha
 * e-mail confirmation): its texts come from [RegistrationConfirmationViewModel], which also follows
 * a token link by itself; the resend row sends the e-mail again.
 */
class RegistrationConfirmationFragment : BaseWidgetFragment() {

    /** Set by a host that already holds the view model; otherwise made in onViewCreated. */
    var presenter: RegistrationConfirmationViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_registration_confirmation_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = presenter ?: ViewModelProvider(this)[RegistrationConfirmationViewModel::class.java].also { presenter = it }
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ico_arrow_left_bold)
            setNavigationOnClickListener { navigationHandler.popBackStack() }
        }
        // The whole row takes the tap, not just the button text.
        view.findViewById<View>(R.id.resend_container).setOnClickListener { viewModel.onResendEmailClicked() }
        viewModel.screen.observe(viewLifecycleOwner) { setScreen(it) }
    }

    /** Shows the texts of the confirmation [screen]; only the sign-up one has the "check" line. */
    fun setScreen(screen: Screen) {
        val root = view ?: return
        val check = root.findViewById<TextView>(R.id.check)
        when (screen) {
            is RegistrationEmailConfirmationScreen -> {
                showTexts(root, screen.title, screen.message, screen.resend, screen.resendButton)
                check.text = screen.check
                check.isVisible = true
            }
            is PasswordResetEmailConfirmationScreen -> {
                showTexts(root, screen.title, screen.message, screen.resend, screen.resendButton)
                check.isVisible = false
            }
            is RecaptchaEmailConfirmationScreen -> {
                showTexts(root, screen.title, screen.message, screen.resend, screen.resendButton)
                check.isVisible = false
            }
            else -> Unit
        }
    }

    private fun showTexts(root: View, title: String, message: String, resend: String, resendButton: String) {
        root.findViewById<TextView>(R.id.title).text = title
        root.findViewById<TextView>(R.id.message).text = message
        root.findViewById<TextView>(R.id.resend).text = resend
        root.findViewById<TextView>(R.id.resend_button).text = resendButton
    }
}
