/*
 * Preserves the state of refreshUser across suspensions: the user id, the remote source and a
 * second result slot. refreshUser takes only the continuation, so invokeSuspend passes this frame
 * alone after storing the value and flagging label.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {321, 322, 320, 324},
        i = {},
        s = {},
        n = {},
        m = "refreshUser",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class RefreshUserContinuation extends ContinuationImpl {
  // invokeSuspend writes result, never this field, so the two slots hold separate values.
  public Object result2;

  public int label;

  public final UserActionProcessorRepository repository;

  public Object result;

  public ConversationRepository remoteDataSource;

  public String userId;

  public RefreshUserContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.refreshUser(this);
  }
}
