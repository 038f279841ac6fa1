/*
 * Turns each LorlaVexEvent into changes on the conversation screen view model. It edits the
 * uiState flow u, sets the flags r and s, calls d.e with boolean keys, and launches coroutines in
 * viewModelScope or the proactive messaging scope. onEvent tests the subtype in one else-if chain,
 * so each event takes one branch and unlisted subtypes are ignored. Several branches act only for
 * the conversation held in uiState or one eventRepository reports as visible.
 */
package app.conversation3

import analytics.ProactiveMessageEvent
import androidx.lifecycle.viewModelScope
import app.message.ConversationEventType
import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexEventListener as LorlaVexListener
import core.ProactiveEventCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.ScreenStateMapper
import model.ReferralState
import model.TypingState
import sdk.ProactiveMessagingLocator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.d_2
import zendesk.messaging.android.internal.conversationscreen.x_2

internal class LorlaVexEventListener(
    val viewModel: ConversationScreenViewModel,
) : LorlaVexListener {

    override fun onEvent(event: LorlaVexEvent) {
        val savedStateHandle = viewModel.d
        val uiState = viewModel.u
        val timeTracker = viewModel.c
        val eventRepository = viewModel.e

        if (event is LorlaVexEvent.ConversationUpdated) {
            val conversation = event.conversation

            val current = uiState.value.conversation
            // Updates for any conversation other than the one held in uiState are dropped.
            if (conversation.id == current?.id) {
                // The tracker receives the conversation only while eventRepository lists no
                // visible conversation ids.
                if (eventRepository.visibleConversationIds.isEmpty()) {
                    timeTracker.trackConversation(conversation)
                }

                val proactiveMessageId = viewModel.p
                val messages = conversation.messages
                val myself = conversation.myself

                // Reply detection runs only while p is set and r is false, comparing counts of
                // messages unread for myself before and after the update. Example: 2 unread in the
                // old state and 3 in the new fires REPLIED_TO once.
                if (proactiveMessageId != null) {
                    if (!viewModel.r) {
                        val previousCount = uiState.value.conversation?.messages
                            ?.filter { it.isUnreadFor(myself) }?.size ?: 0

                        val currentCount = messages.filter { it.isUnreadFor(myself) }.size
                        if (currentCount > previousCount) {
                            val manager = ProactiveMessagingLocator.current()
                            // With no current manager the event is not sent, but r and the saved
                            // key are still set, so later updates do not retry while r stays true.
                            if (manager != null) {
                                manager.coroutineScope.launch(
                                    block = ProactiveEventCoroutine(
                                        proactiveMessageId,
                                        manager,
                                        ProactiveMessageEvent.REPLIED_TO,
                                    ),
                                )
                            }
                            viewModel.r = true

                            savedStateHandle.e(true, "HAS_REPLIED_TO_PROACTIVE_MESSAGE")
                        }
                    }
                }

                uiState.update { stateUpdate ->
                    val isLoadingMore = when (uiState.value.loadMoreStatus) {
                        ReferralState.LOADING, ReferralState.FAILED -> true
                        ReferralState.NONE -> false
                    }
                    // Resolve the unread indicator from either the app state or the incoming update
                    val unreadLastMessage = if (messages.isNotEmpty()) {
                        // With no messages the previous flag is kept. Otherwise it is true only
                        // when the last message is unread for myself and loading more is off.
                        // Example: last message unread but status FAILED gives false.
                        val lastMessage = messages.last()
                        !isLoadingMore && lastMessage.isUnreadFor(myself)
                    } else {
                        uiState.value.hasUnreadLastMessage
                    }

                    viewModel.N(
                        stateUpdate,
                        conversation,
                        unreadLastMessage,
                        stateUpdate.userDescriptor,
                        "",
                        null,
                    )
                }
            }
        } else if (event is LorlaVexEvent.ConnectionChanged) {
            val connectionStatus = event.connectionStatus

            // Any connection change stores the new status and clears the unread-last-message flag.
            uiState.update {
                it.copy(
                    connectionStatus = event.connectionStatus,
                    hasUnreadLastMessage = false,
                )
            }

            val loadState = viewModel.v.value.loadState
            // A new job is considered only on CONNECTED_REALTIME while v's load state is neither
            // LOADING nor FAILED.
            if (connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                loadState != ConversationLoadState.LOADING &&
                loadState != ConversationLoadState.FAILED
            ) {
                val job = viewModel.w
                // A new x_2 job replaces w only when w is null or its o0() returns true.
                if (job == null || job.o0()) {
                    viewModel.w = viewModel.viewModelScope.launch(
                        block = x_2(viewModel),
                    )
                }
            }
        } else if (event is LorlaVexEvent.ConversationRead) {
            viewModel.viewModelScope.launch(
                block = ReadCoroutine(event, viewModel),
            )
        } else if (event is LorlaVexEvent.UserRead) {
            val conversationId = event.conversationId
            // Read updates apply only to visible conversations. O receives
            // d_2.j(CONVERSATION_READ, conversationId), then conversationRead is set.
            if (eventRepository.isVisible(conversationId)) {
                viewModel.O(
                    d_2.j(ConversationEventType.CONVERSATION_READ, conversationId),
                )
                uiState.update { it.copy(conversationRead = true) }
            }
        } else if (event is LorlaVexEvent.UserTyping) {
            // A typing event from a visible conversation clears conversationRead again.
            if (eventRepository.isVisible(event.conversationId)) {
                uiState.update { it.copy(conversationRead = false) }
            }
        } else if (event is LorlaVexEvent.MessageEvent) {
            val activityData = event.activityData
            val typingUser = activityData.typingUser
            // The state is Typing only for TYPING_START with a typing user present. Every other
            // case, including TYPING_START without a user, maps to Idle.
            val typingState = if (activityData.type == ConversationEventType.TYPING_START &&
                typingUser != null
            ) {
                TypingState.Typing(typingUser)
            } else {
                TypingState.Idle
            }

            // The message log is rebuilt only when the typing state actually changes and the event
            // belongs to the conversation in uiState.
            if (uiState.value.typingState != typingState) {
                val conversation = uiState.value.conversation
                if (conversation != null) {
                    val conversationId = conversation.id
                    if (conversationId == activityData.conversationId) {
                        uiState.update { stateUpdate ->
                            val timestamp = timeTracker.dividerDateFor(conversationId)
                            // The rebuild always uses load-more status NONE and
                            // timeTracker.dividerDateFor(conversationId), whatever the current
                            // loadMoreStatus is.
                            val loadMoreStatus = ReferralState.NONE

                            stateUpdate.copy(
                                messageLog = viewModel.b.b(
                                    conversation,
                                    timestamp,
                                    typingState,
                                    loadMoreStatus,
                                    stateUpdate.userDescriptor,
                                ),
                                typingState = typingState,
                            )
                        }
                    }
                }
            }
        } else if (event is LorlaVexEvent.ClosedByAgent) {
            // Revocation marks the load FAILED and records it in uiState, under
            // KEY_USER_ACCESS_REVOKED, in s and in i.userAccessRevoked.
            uiState.update {
                it.copy(
                    accessRevoked = true,
                    loadState = ConversationLoadState.FAILED,
                )
            }

            savedStateHandle.e(true, "KEY_USER_ACCESS_REVOKED")

            viewModel.s = true
            viewModel.i.userAccessRevoked = true
        } else if (event is LorlaVexEvent.Failed) {
            // Failed and Succeeded both go through ResultCoroutine, but only Succeeded passes a
            // result.
            viewModel.viewModelScope.launch(
                block = ResultCoroutine(viewModel, null, LoadResult.FAILED, null),
            )
        } else if (event is LorlaVexEvent.Succeeded) {
            viewModel.viewModelScope.launch(
                block = ResultCoroutine(viewModel, event.result, LoadResult.SUCCESS, null),
            )
        } else if (event is LorlaVexEvent.AccessRestored) {
            // Revocation is undone only while s is true. The user descriptor is updated on every
            // AccessRestored regardless.
            if (viewModel.s) {
                savedStateHandle.e(false, "KEY_USER_ACCESS_REVOKED")
                viewModel.s = false
                viewModel.i.userAccessRevoked = false
                viewModel.W(false)
            }
            uiState.update {
                it.copy(userDescriptor = ScreenStateMapper.map(event.user))
            }
        }
    }
}
