/*
 * Keeps sendMessageRestRequest's state across its suspensions: the user and client ids, the
 * endpoint path, the conversation, and the request, response, metadata and message. invokeSuspend
 * stores the delivered value, sets the resumption bit in label and calls sendMessageRestRequest
 * with this frame first and two nulls after it.
 */
package app.conversation2;

import java.io.IOException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {619, 624, 625, 626, 618, 631, 636, 637, 638, 630},
        i = {},
        s = {},
        n = {},
        m = "sendMessageRestRequest",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SendMessageRestRequestContinuation extends ContinuationImpl {
  public Object result;

  public Object userId;

  public int label;

  // The only String among these saved fields; the others are Object and need casts when read.
  public String endpointPath;

  public Object clientId;

  public Object repositoryCaller;

  public final UserActionProcessorRepository repository;

  public Object conversation;

  public Object request;

  public Object response;

  public Object metadata;

  public Object message;

  public SendMessageRestRequestContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.sendMessageRestRequest(this, null, null);
  }
}
