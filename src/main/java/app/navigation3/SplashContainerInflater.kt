/*
 * Inflates fragment_splash_container and wraps its root FragmentContainerView in
 * FirstFragmentHostBinding, matching the LayoutInflater, ViewGroup, Boolean signature of binding
 * inflate functions.
 */
package app.navigation3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.view.binding.FirstFragmentHostBinding
import it.rallenex.rallenex.R

object SplashContainerInflater : Function3<LayoutInflater, ViewGroup, Boolean, FirstFragmentHostBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup,
        attachToRoot: Boolean,
    ): FirstFragmentHostBinding {
        val view = inflater.inflate(R.layout.fragment_splash_container, root, false)
        if (attachToRoot) root.addView(view)
        if (view == null) throw NullPointerException("rootView")
        // A layout root of any other view type makes this cast throw ClassCastException.
        return FirstFragmentHostBinding(view as FragmentContainerView)
    }
}
