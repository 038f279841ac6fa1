/*
 * Shows the login screen: onCreateView inflates the login layout and keeps its binding, and
 * onViewCreated then wires the toolbar's navigation, attaches handlers to five buttons and adds a
 * text watcher to text1. Two buttons use setOnClickAction while three use the plain
 * setOnClickListener. The binding is assigned in onCreateView, so onViewCreated must run after it.
 */
package it.rallenex.rallenex.feature.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AuthenticationPresenter
import app.dynamictext.setupToolbarNavigation
import it.rallenex.rallenex.helper.extension.viewBinding
import app.architecture.BaseWidgetFragment
import app.navigation.RouteClassifier
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentLoginBinding
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : BaseWidgetFragment() {

    @Inject lateinit var viewModelFactory: AuthenticationPresenter
    private var binding: FragmentLoginBinding by viewBinding()
    @Inject lateinit var navigationHelper: RouteClassifier
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)= inflater.inflate(R.layout.fragment_login, container, false).run {
        binding = FragmentLoginBinding.bind(this)
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // rootActivity may be null here, so the nav controller passed on can be null;
        // navigationHelper is already injected by Hilt before onViewCreated runs.
        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)

        binding.button4.setOnClickAction {
        }

        binding.button2.setOnClickAction {
        }

        binding.button3.setOnClickListener {
        }

        binding.button1.setOnClickListener {
        }

        binding.button.setOnClickListener {
        }

        // The watcher overrides all three TextWatcher callbacks, as the interface requires.
        binding.text1.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }
}
