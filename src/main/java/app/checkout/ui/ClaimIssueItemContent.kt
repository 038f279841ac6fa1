/*
 * Draws one claim issue row for a list item. The item scope, index, composer and change flags
 * arrive as untyped arguments. The body is skipped when the flags and composer allow it. Otherwise
 * the issue is looked up by index and drawn by ClaimIssueRow with a ClaimIssueClickLambda that is
 * taken from composer.f() unless the handler or issue check is true or the stored value is
 * Composer.a_2.a.
 */
package app.checkout.ui

import androidx.compose.runtime.Composer
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import lists.ItemScope

class ClaimIssueItemContent(
    val onIssueClick: (ClaimIssue) -> Unit,
    val issues: List<*>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as ItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Change flags for the item scope and the index decide whether the item can be skipped.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.K(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // For example, changed=128 with both composer checks false gives dirty 2|16|128=146, so
        // the body is skipped only if composer.t() also holds.
        if ((dirty and 0x93) == 146 && composer.t()) {
            composer.x()
        } else {
            val issue = issues[index] as ClaimIssue
            composer.L(866050205)
            composer.L(-1357535722)
            val invalid = composer.K(onIssueClick) or composer.l(issue)
            var cached = composer.f()
            if (invalid || cached === Composer.a_2.a) {
                cached = ClaimIssueClickLambda(onIssueClick, issue)
                composer.D(cached)
            }
            val onClick = cached as (ClaimIssue) -> Unit
            composer.C()
            ClaimIssueRow(issue, onClick, composer, 0)
            composer.C()
        }
        return Unit
    }
}
