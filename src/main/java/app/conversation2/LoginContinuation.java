/*
 * Carries the login call's state across its suspensions: the user id, the jwt, the client id, the
 * credentials, the remote source and the user result. invokeSuspend stores the delivered value in
 * result, marks label as a resumption and calls login(null, this), so anything saved before a
 * pause has to come from these fields.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {391, 391, 396, 397, 398, 399, 394, 401, 402},
        i = {},
        s = {},
        n = {},
        m = "login",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class LoginContinuation extends ContinuationImpl {
  public String userId;

  public Object result;

  public int label;

  public String jwt;

  public final UserActionProcessorRepository repository;

  public ConversationRepository remoteDataSource;

  public Object credentials;

  public String clientId;

  public Object userResult;

  public LoginContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.login(null, this);
  }
}
