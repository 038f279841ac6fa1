/*
 * Stores the state of loadMoreMessages between suspensions: the messages, timestamp, cursor,
 * conversation id and calling repository. On resume, invokeSuspend records the delivered value,
 * flags label and calls loadMoreMessages(null, 0.0, this).
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {497, 502, 501, 507, 512, 512, 513},
        i = {},
        s = {},
        n = {},
        m = "loadMoreMessages",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class LoadMoreMessagesContinuation extends ContinuationImpl {
  public Object messages;

  public Object result;

  public int label;

  // A primitive double, so it reads 0.0 until assigned; the 0.0 passed on resumption is a literal,
  // not this field.
  public double timestamp;

  public final UserActionProcessorRepository repository;

  public UserActionProcessorRepository repositoryCaller;

  public Object cursor;

  public Object conversationId;

  public LoadMoreMessagesContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.loadMoreMessages(null, 0.0, this);
  }
}
