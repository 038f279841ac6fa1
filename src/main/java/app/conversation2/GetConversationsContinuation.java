/*
 * Preserves the paged getConversations call across suspensions. The collected conversations, the
 * page index and the cursor live in fields so paging can carry on after a pause. invokeSuspend
 * records the delivered value, flags label and calls getConversations(0, false, this).
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {285, 288, 291, 298, 299, 297, 302},
        i = {},
        s = {},
        n = {},
        m = "getConversations",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetConversationsContinuation extends ContinuationImpl {
  public Object conversations;

  public Object result;

  public int label;

  // An int field, so it reads 0 until first assigned.
  public int pageIndex;

  public final UserActionProcessorRepository repository;

  public ConversationRepository remoteDataSource;

  public String cursor;

  public GetConversationsContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    // The 0 and false are fixed literals and carry no paging position; pageIndex and cursor in
    // this frame do.
    return this.repository.getConversations(0, false, this);
  }
}
