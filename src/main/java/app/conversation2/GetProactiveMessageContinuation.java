/*
 * Resumes getProactiveMessage after a suspension and keeps only the delivered value, the label and
 * the repository. invokeSuspend passes 0 as the first argument and this frame as the second. A
 * NotFoundException raised by the resumed call is declared and leaves invokeSuspend unchanged.
 */
package app.conversation2;

import app.exception.NotFoundException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {873},
        i = {},
        s = {},
        n = {},
        m = "getProactiveMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class GetProactiveMessageContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  public GetProactiveMessageContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws NotFoundException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.getProactiveMessage(0, this);
  }
}
