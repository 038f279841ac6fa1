/*
 * Builds a FragmentViewBinding from this fragment and its view-lifecycle-owner LiveData.
 */
package app.dynamictext

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewLifecycleLiveData() =
    FragmentViewBinding<T>(this, viewLifecycleOwnerLiveData)
