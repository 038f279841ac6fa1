package it.rallenex.rallenex.feature.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.actions.MultiActionHandler
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentSplashBinding
import kotlin.jvm.internal.FunctionAdapter
import references.MemberFunctionReference
import app.splash.CallbackAction
import app.splash.SplashAnimatorListener
import app.splash.SplashBaseFragment
import app.splash.SplashViewModel
import app.splash.SwitchAction
import ui.LiveDataObserver
import ui.autoCleared
import ui.observeErrors

class SplashFragment : SplashBaseFragment() {
    internal val viewModel: SplashViewModel by viewModels()

    internal var binding: FragmentSplashBinding by autoCleared(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        // The binding must be set here because onViewCreated reads it right after.
        binding = FragmentSplashBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondaryButton.setOnClick(SwitchAction(this, 0))
        binding.primaryButton.setOnClick(CallbackAction(this, 0))
        binding.loadingAnimation.d()
        binding.splashAnimation.visibility = View.VISIBLE

        binding.splashAnimation.addAnimatorListener(SplashAnimatorListener(this))

        // Observers tied to viewLifecycleOwner are removed with the view, not with the fragment.
        viewModel.playAnimationEvent.observe(viewLifecycleOwner,
            LiveDataObserver(MultiActionHandler(5, binding.splashAnimation::playAnimation, null)))

        viewModel.observeErrors(viewLifecycleOwner, this)
        viewModel.screenDataLive.observe(
            viewLifecycleOwner,
            FunctionObserver(
                MemberFunctionReference(
                    1,
                    this,
                    SplashFragment::class.java,
                    "setLabels",
                    "setLabels(Lit/rallenex/rallenex/data/model/screen/SplashScreen;)V",
                    0,
                    2,
                ),
            ),
        )
    }

    /**
     * Equality and hashCode both come from the wrapped function, so two adapters around the same
     * reference compare equal.
     */
    class FunctionObserver(val function: MemberFunctionReference) : Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }
}
