/*
 * Frame for the repository's sendMessage. The final repository2 is the receiver used to resume.
 * The mutable Object field named repository, the caller, the pending and sent messages and the
 * conversation id are saved for use after a pause. invokeSuspend passes this frame first, then two
 * nulls.
 */
package app.conversation2;

import app.message.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {568, 571, 574, 578, 583, 584, 584, 589},
        i = {},
        s = {},
        n = {},
        m = "sendMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SendMessageRepositoryContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  // Object-typed and mutable; it is not the receiver, since invokeSuspend calls through
  // repository2.
  public Object repository;

  public UserActionProcessorRepository repositoryCaller;

  public Message pendingMessage;

  public final UserActionProcessorRepository repository2;

  public Message message;

  public String conversationId;

  public SendMessageRepositoryContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository2 = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository2.sendMessage(this, null, null);
  }
}
