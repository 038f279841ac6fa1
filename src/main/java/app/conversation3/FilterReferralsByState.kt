/*
 * Keeps only the source referrals whose id matches an item id in the referral screen state, in
 * source order.
 */
package app.conversation3

import app.message.MessageParams.ReferralParams
import nl.ScreenStates.ReferralScreenState

internal class FilterReferralsByState(
    private val source: ReferralParams
) : (ReferralScreenState) -> ReferralParams {
    override fun invoke(state: ReferralScreenState): ReferralParams {
        val items = state.items

        // If the state has no items, the result is empty; duplicate referrals in the source
        // survive when their id matches.
        val referrals = source.referrals
            .filter { referral -> items.map { item -> item.id }.contains(referral.id) }

        return source.copy(referrals = referrals)
    }
}
