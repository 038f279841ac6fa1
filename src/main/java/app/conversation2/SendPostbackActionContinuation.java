/*
 * Holds sendPostbackAction's state while it is suspended: the user id, the postback id and action,
 * the message, the conversation id and the caller. On resume, invokeSuspend records the delivered
 * value, flags label and calls sendPostbackAction(null, null, this).
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {808, 810, 811, 812, 807},
        i = {},
        s = {},
        n = {},
        m = "sendPostbackAction",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SendPostbackActionContinuation extends ContinuationImpl {
  public String userId;

  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public Object repositoryCaller;

  public Object conversationId;

  public Object message;

  // A String, while postbackAction is an Object, so the id can be read without a cast.
  public String postbackId;

  public Object postbackAction;

  public SendPostbackActionContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.sendPostbackAction(null, null, this);
  }
}
