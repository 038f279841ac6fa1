/*
 * Suspends and resumes the in-memory data source's createPendingMessage. It holds two data source
 * references. The final inMemoryDataSource is the receiver used to resume. The mutable dataSource,
 * the Mutex, the message and the conversation id are kept for the resumed call. invokeSuspend
 * records the outcome and sets the sign bit of label before re-entering.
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
        m = "createPendingMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class InMemoryCreatePendingMessageContinuation extends ContinuationImpl {
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  // Keeping the lock in the frame lets the code after the pause act on the same Mutex instance it
  // used before.
  public Mutex continuationOwner;

  public Message message;

  public String conversationId;

  public InMemoryCreatePendingMessageContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException, ValidationException {
    // Written before label changes and before the call, so the re-entered method already sees the
    // new value.
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    // Takes the frame as its last argument, as the suspend signature of createPendingMessage expects.
    return this.inMemoryDataSource.createPendingMessage(null, null, this);
  }
}
