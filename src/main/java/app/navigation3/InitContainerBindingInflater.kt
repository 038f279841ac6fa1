/*
 * Inflates the fragment_init_container layout into a binding that AndroidViewBinding can host
 * inside a composable.
 */
package app.navigation3

import android.view.LayoutInflater
import android.view.ViewGroup
import it.rallenex.rallenex.R
import androidx.fragment.app.FragmentContainerView
import app.view.binding.ThirdFragmentHostBinding

object InitContainerBindingInflater :
    (LayoutInflater, ViewGroup, Boolean) -> ThirdFragmentHostBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ThirdFragmentHostBinding {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching, so the view is added at most once.
        val root = layoutInflater.inflate(R.layout.fragment_init_container, parent, false)
        if (attachToParent) {
            // Only when asked is the root appended as the parent's last child.
            parent.addView(root)
        }
        // The cast throws unless the layout's root is a FragmentContainerView.
        return ThirdFragmentHostBinding(root as FragmentContainerView, root)
    }
}
