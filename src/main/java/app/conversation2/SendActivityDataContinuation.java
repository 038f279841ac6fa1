/*
 * Keeps the state of sendActivityData across its suspensions: the activity data, the user and
 * conversation ids, the conversation, the caller and a second result slot. invokeSuspend writes
 * result, sets label's sign bit and re-enters with two nulls and this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {689, 691, 692, 693, 688},
        i = {},
        s = {},
        n = {},
        m = "sendActivityData",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SendActivityDataContinuation extends ContinuationImpl {
  public Object result2;

  public int label;

  public final UserActionProcessorRepository repository;

  // Typed as Object here, unlike the repository-typed caller fields of other frames, so it must be
  // cast before use.
  public Object repositoryCaller;

  public Object activityData;

  public String userId;

  public Object result;

  public Object conversation;

  public String conversationId;

  public SendActivityDataContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.sendActivityData(null, null, this);
  }
}
