/*
 * Inflates fragment_loading_container and wraps its root FragmentContainerView in
 * SecondFragmentHostBinding.
 */
package app.navigation3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.view.binding.SecondFragmentHostBinding
import it.rallenex.rallenex.R

// Function reference to the binding's inflate(LayoutInflater, ViewGroup, Boolean)
object LoadingContainerInflater : Function3<LayoutInflater, ViewGroup, Boolean, SecondFragmentHostBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup,
        attachToRoot: Boolean,
    ): SecondFragmentHostBinding {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // so the cast below gets the container; attaching is done separately on the next line.
        val view = inflater.inflate(R.layout.fragment_loading_container, root, false)
        if (attachToRoot) root.addView(view)
        if (view == null) throw NullPointerException("rootView")
        return SecondFragmentHostBinding(view as FragmentContainerView)
    }
}
