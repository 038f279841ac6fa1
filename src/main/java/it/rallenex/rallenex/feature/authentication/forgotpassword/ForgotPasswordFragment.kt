/*
 * Shows the forgot-password screen: onCreateView inflates the layout and stores its binding, then
 * onViewCreated uses that binding to wire the toolbar's navigation and attach a click action to
 * the button. The binding must be set in onCreateView before onViewCreated reads it.
 */
package it.rallenex.rallenex.feature.authentication.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dynamictext.setupToolbarNavigation
import it.rallenex.rallenex.helper.extension.viewBinding
import app.forgotpassword.InjectableFragment
import app.navigation.RouteClassifier
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentForgotPasswordBinding
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordFragment : InjectableFragment() {

    private var binding: FragmentForgotPasswordBinding by viewBinding()
    @Inject lateinit var navigationHelper: RouteClassifier
    /**
     * Binds the inflated view and returns the binding's root, so the stored binding and the
     * returned view are the same hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_forgot_password, container, false).run {
        binding = FragmentForgotPasswordBinding.bind(this)
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)

        binding.button.setOnClickAction {
        }
    }
}
