/*
 * Dispatches one two-argument callback on kind, casting target and both arguments to match. Kind 0
 * sets a transform origin from two rectangles. Kind 1 returns p2 when it matches the menu key.
 * Kind 2 runs a composable lambda unless it can be skipped. Any other kind records a consent
 * change on the fragment's view model and refreshes it.
 */
package unnamed

import menu.MenuKey
import menu.MenuKeys

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

import com.onetrust.otpublishers.headless.UI.fragment.PreferenceCenterFragment
import com.onetrust.otpublishers.headless.UI.viewmodel.OTPreferenceViewModel
import com.stripe.android.ui.core.elements.menu.calculateTransformOrigin

private class MenuCallbacks(val kind: Int, val target: Any) {
    operator fun invoke(p1: Any, p2: Any) = when (kind) {
        0 -> { (target as MutableState<TransformOrigin>).value =
                    calculateTransformOrigin(p1 as IntRect, p2 as IntRect) }
        1 -> { if (MenuKeys.matches(target as MenuKey, p2 as Long)) p2 else null }
        2 -> { val composer = p1 as Composer
                // For example, p2 = 6 gives 6 and 3 = 2, so a skipping composer skips the group
                // instead of calling target.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        else -> { val p1 = p1 as String; val p2 = p2 as Boolean
                val vm: OTPreferenceViewModel = (target as PreferenceCenterFragment).viewModel
                vm.sdk?.updateSDKConsentStatus(p1, p2)
                vm.updatedIds.add(p1)
                val t = vm.idMapper.findParentId(p1)
                if (t != null) {
                    vm.idsByParent.put(t, vm.updatedIds)
                }
                vm.refreshState()
                // Granting consent re-evaluates the all-consented flag, while denying it clears
                // the flag directly.
                if (p2) {
                    vm.updateAllConsented()
                } else {
                    vm.allConsented.value = false
                }
            }
    }
}
