/*
 * Keeps the locale string and the remote source while updateAppUserLocale is suspended. It
 * re-enters that call with a null argument and this frame after saving the delivered value and
 * setting label's sign bit, so the locale used after the pause comes from this frame.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {443, 442},
        i = {},
        s = {},
        n = {},
        m = "updateAppUserLocale",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class UpdateAppUserLocaleContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public String locale;

  public ConversationRepository remoteDataSource;

  public UpdateAppUserLocaleContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.updateAppUserLocale(null, this);
  }
}
