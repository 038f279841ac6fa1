/*
 * Refreshes the repository's referral store using the shared refresh request.
 */
package app.conversation3

internal suspend fun ConversationRepository.updateProactiveReferralLocalData() =
    referralStore.refresh(ReferralRefreshRequest)
