/*
 * Frame for refreshConversation. It keeps the calling repository beside the fixed receiver. After
 * storing the delivered value and setting label's sign bit, it re-enters refreshConversation(null,
 * this).
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {139, 149},
        i = {},
        s = {},
        n = {},
        m = "refreshConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class RefreshConversationContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  // Not final, unlike repository, so it can be filled in while the call runs.
  public UserActionProcessorRepository repositoryCaller;

  public RefreshConversationContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.refreshConversation(null, this);
  }
}
