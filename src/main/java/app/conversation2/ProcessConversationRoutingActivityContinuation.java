/*
 * Resumes processConversationRoutingActivity after a pause and keeps the routing activity in a
 * field. invokeSuspend saves the delivered value, sets the resumption bit on label and calls the
 * method with two nulls and this frame. A checked ApiException thrown there leaves invokeSuspend.
 */
package app.conversation2;

import app.exception.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {773, 777},
        i = {},
        s = {},
        n = {},
        m = "processConversationRoutingActivity",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class ProcessConversationRoutingActivityContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  // Typed as Object, so code reading this field must cast it to its concrete type.
  public Object routingActivity;

  public ProcessConversationRoutingActivityContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.processConversationRoutingActivity(null, null, this);
  }
}
