/*
 * Holds the in-memory getConversations call while it is suspended and keeps the data source and
 * its Mutex. getConversations takes no argument other than the continuation, so invokeSuspend
 * passes just this frame after storing the resumed value and setting the resumption flag.
 */
package app.conversation2;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorInMemoryDataSource.kt",
        l = {545},
        i = {},
        s = {},
        n = {},
        m = "getConversations",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class InMemoryGetConversationsContinuation extends ContinuationImpl {
  // Not final, unlike inMemoryDataSource, so it can hold a reference stored during the call
  // itself.
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  public Mutex continuationOwner;

  public InMemoryGetConversationsContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.inMemoryDataSource.getConversations(this);
  }
}
