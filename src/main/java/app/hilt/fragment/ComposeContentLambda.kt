/*
 * Re-invokes one of two composables on recomposition, chosen by kind, and ignores the flags
 * argument. The stored changed value has its lowest bit set before it goes through
 * ComposeFlags.updateChangedFlags.
 */
package app.hilt.fragment

import androidx.compose.runtime.Composer
import app.compose.ComposeFlags
import app.search.ThemeSpacers

/**
 * 재구성 시 [kind]에 해당하는 컴포저블을 다시 호출합니다.
 */
internal class ComposeContentLambda(
    private val changed: Int,
    private val kind: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        when (kind) {
            0 -> {
                kotlin.jvm.internal.L_2.a(composer, ComposeFlags.updateChangedFlags(changed or 1))
            }

            else -> {
                ThemeSpacers.spacerWidthF(composer, ComposeFlags.updateChangedFlags(changed or 1))
            }
        }
    }
}
