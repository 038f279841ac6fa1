/*
 * Shows a loading screen with an animation drawn edge to edge: onCreateView inflates and binds the
 * layout and sets a fade exit, onViewCreated lets the window lay out past its limits and starts
 * the animation, and onDetach takes that window flag back off.
 */
package it.rallenex.rallenex.feature.loading

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dynamictext.viewLifecycleLiveData
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentInitBinding
import loading.support.HiltInitFragment
import app.layout.ThemedInflater

class InitFragment : HiltInitFragment() {

    private var binding by viewLifecycleLiveData<FragmentInitBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(ThemedInflater) { inflater.withThemedContext() }.inflate(R.layout.fragment_init, container, false).also {
            // binding.root is read below, so this assignment must come first.
            binding = FragmentInitBinding.bind(it)
        }
        exitTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.fade)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Reverses the flag set in onViewCreated.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

}
