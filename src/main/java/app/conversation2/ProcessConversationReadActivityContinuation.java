/*
 * Keeps processConversationReadActivity's state while it waits: the read Conversation, a local
 * data source reference and two result slots. invokeSuspend writes to result, not result2, then
 * flags label and re-enters with a null argument and this frame. A checked ApiException from that
 * call leaves invokeSuspend.
 */
package app.conversation2;

import app.exception.ApiException;
import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {742, 747, 752, 752, 753},
        i = {},
        s = {},
        n = {},
        m = "processConversationReadActivity",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class ProcessConversationReadActivityContinuation extends ContinuationImpl {
  // invokeSuspend never writes here, so any value it holds is stored by other code.
  public Object result2;

  public int label;

  public final UserActionProcessorRepository repository;

  public Conversation conversationRead;

  public Object result;

  public UserActionProcessorLocalDataSource readActivity;

  public ProcessConversationReadActivityContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.processConversationReadActivity(null, this);
  }
}
