/*
 * Frame for the in-memory getConversation. The data source, the Mutex and the conversation id stay
 * in fields while the call waits. On resume, invokeSuspend saves the delivered value, flags label
 * and re-enters getConversation with a null id and this frame.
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
        m = "getConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorInMemoryDataSource")
public final class InMemoryGetConversationContinuation extends ContinuationImpl {
  public UserActionProcessorInMemoryDataSource dataSource;

  public Object result;

  public int label;

  public final UserActionProcessorInMemoryDataSource inMemoryDataSource;

  // Kept across the pause so the same lock instance is at hand after resuming.
  public Mutex continuationOwner;

  public String conversationId;

  public InMemoryGetConversationContinuation(UserActionProcessorInMemoryDataSource inMemoryDataSource, ContinuationImpl completion) {
    super(completion);
    this.inMemoryDataSource = inMemoryDataSource;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    // The id argument is null, so a saved id can only reach the resumed call through
    // conversationId in this frame.
    return this.inMemoryDataSource.getConversation(null, this);
  }
}
