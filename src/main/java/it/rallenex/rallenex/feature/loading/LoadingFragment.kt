/*
 * Shows the loading layout and sets the platform fade as the fragment's exit transition, so this
 * screen fades out when another one replaces it.
 */
package it.rallenex.rallenex.feature.loading

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.rallenex.rallenex.R
import loading.support.HiltLoadingFragment

class LoadingFragment : HiltLoadingFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        exitTransition =
            TransitionInflater.from(activity).inflateTransition(android.R.transition.fade)
        return inflater.inflate(R.layout.fragment_loading, viewGroup, false)
    }
}
