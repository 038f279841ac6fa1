/*
 * Suspends and resumes the in-memory replacePendingMessage. It keeps the data source, the Mutex,
 * the new message, the pending id and the conversation id, since all three arguments passed on
 * resume are null. invokeSuspend stores the delivered value and sets label's sign bit before
 * re-entering.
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
        m = "replacePendingMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class ReplacePendingMessageContinuation extends ContinuationImpl {
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  // Holds the lock reference across the suspension so the resumed step uses the same instance.
  public Mutex continuationOwner;

  public Message message;

  public String pendingId;

  public String conversationId;

  public ReplacePendingMessageContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException, ValidationException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.inMemoryDataSource.replacePendingMessage(null, null, null, this);
  }
}
