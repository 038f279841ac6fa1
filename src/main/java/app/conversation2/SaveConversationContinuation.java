/*
 * Holds the state of saveConversation across its suspensions: the conversation passed in, the
 * savedConversation, the calling repository and a second result slot. invokeSuspend records the
 * delivered value, marks label as a resumption and re-enters saveConversation with a null
 * conversation and this frame.
 */
package app.conversation2;

import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {88, 89, 89, 90},
        i = {},
        s = {},
        n = {},
        m = "saveConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SaveConversationContinuation extends ContinuationImpl {
  public Object result2;

  // Separate from conversation, so both values can be read after a pause.
  public Conversation savedConversation;

  public int label;

  public final UserActionProcessorRepository repository;

  public Object result;

  public Conversation conversation;

  public UserActionProcessorRepository repositoryCaller;

  public SaveConversationContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.saveConversation(null, this);
  }
}
