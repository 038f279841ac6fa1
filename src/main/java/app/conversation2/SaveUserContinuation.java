/*
 * Holds the User being saved and the calling repository while saveUser is suspended. invokeSuspend
 * stores the delivered value, flags label as a resumption and calls saveUser(null, this), which
 * leaves the user field as the only place the User is kept across the pause.
 */
package app.conversation2;

import app.message.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {339, 340},
        i = {},
        s = {},
        n = {},
        m = "saveUser",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class SaveUserContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public UserActionProcessorRepository repositoryCaller;

  public User user;

  public SaveUserContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    int flagValue = UserActionProcessorRepository.flag;
    return this.repository.saveUser(null, this);
  }
}
