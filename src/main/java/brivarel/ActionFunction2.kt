/*
 * Sets the selected flag of one picker option on the fragment's view model and then revalidates
 * the form. Only kind 0 does anything.
 */
package brivarel

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment

/**
 * kind 0 toggles a picker selection on an BrivaRelFragment target.
 */
class ActionFunction2(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val index = p1 as Int
                val selected = p2 as Boolean
                val viewModel = (target as BrivaRelFragment).viewModel
                // A toggle is dropped while the fragment has no view model. p1 indexes the
                // selectedItems list that ViewCreatedCoroutine builds from the picker options.
                if (viewModel != null) {
                    viewModel.selectedItems[index].selected = selected
                    viewModel.validateForm()
                }
            }
        }
    }
}
