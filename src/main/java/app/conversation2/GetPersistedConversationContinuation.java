/*
 * Holds getPersistedConversation's state, the conversation id and the conversation read so far,
 * across suspensions. On resume, invokeSuspend stores the delivered value, sets the resumption bit
 * in label and calls getPersistedConversation with a null id and this frame, so the id available
 * after a pause is the one saved here.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {205, 206, 207},
        i = {},
        s = {},
        n = {},
        m = "getPersistedConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetPersistedConversationContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public Object conversation;

  public final UserActionProcessorRepository repository;

  public String conversationId;

  public GetPersistedConversationContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.getPersistedConversation(null, this);
  }
}
