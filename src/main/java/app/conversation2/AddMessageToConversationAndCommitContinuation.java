/*
 * Keeps the in-memory addMessageToConversationAndCommit call's state while it is suspended, then
 * re-enters it. The data source, the Mutex, the message and the conversation id sit in fields
 * because the call is re-entered with null arguments. invokeSuspend records the delivered value,
 * flags label and passes this frame first.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import app.exception.ApiException;
import app.exception.ValidationException;
import app.message.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorInMemoryDataSource.kt",
        l = {545},
        i = {},
        s = {},
        n = {},
        m = "addMessageToConversationAndCommit",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class AddMessageToConversationAndCommitContinuation extends ContinuationImpl {
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  // Holds the resume index in its low 31 bits, so a label of 1 becomes 0x80000001 after the sign
  // bit is set and still reads 1 there.
  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  // Kept across the pause so the resumed call has the same lock instance it had before suspending.
  public Mutex continuationOwner;

  public Message message;

  public String conversationId;

  public AddMessageToConversationAndCommitContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException, ValidationException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    // Both other arguments are null, so any message or id needed after resuming must come from
    // this frame's fields.
    return this.inMemoryDataSource.addMessageToConversationAndCommit(this, null, null);
  }
}
