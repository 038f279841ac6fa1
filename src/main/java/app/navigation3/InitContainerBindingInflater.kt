package app.navigation3

import android.view.LayoutInflater
import android.view.ViewGroup
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentInitContainerBinding

object InitContainerBindingInflater :
    (LayoutInflater, ViewGroup, Boolean) -> FragmentInitContainerBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): FragmentInitContainerBinding {
        // Inflating with attachToParent false returns the layout root itself, so bind always gets
        // that root.
        val root = layoutInflater.inflate(R.layout.fragment_init_container, parent, false)
        // Attach by hand only when asked, keeping the same root for bind.
        if (attachToParent) {
            parent.addView(root)
        }
        // bind throws NullPointerException("rootView") for a missing root view
        return FragmentInitContainerBinding.bind(root)
    }
}
