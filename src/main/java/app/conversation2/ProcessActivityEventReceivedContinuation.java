/*
 * Holds processActivityEventReceived's state between suspensions: the calling repository and the
 * RoutingStatus being processed. invokeSuspend writes the delivered value, sets label's sign bit
 * and re-enters with a null event and this frame. An ApiException from the resumed call is
 * declared and propagates out of invokeSuspend.
 */
package app.conversation2;

import app.exception.ApiException;
import app.message.RoutingStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {713, 715, 719},
        i = {},
        s = {},
        n = {},
        m = "processActivityEventReceived",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class ProcessActivityEventReceivedContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public UserActionProcessorRepository repositoryCaller;

  // Typed as RoutingStatus, so only that type can be kept for the resumed call.
  public RoutingStatus activityEvent;

  public ProcessActivityEventReceivedContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.processActivityEventReceived(null, this);
  }
}
