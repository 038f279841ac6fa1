/*
 * Saves the local state of the repository's createConversation call between suspensions and
 * resumes it. The completion given to the constructor is the caller's continuation. invokeSuspend
 * stores the delivered value, sets label's sign bit and hands this frame back to
 * createConversation with two null arguments.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Names the source file, method and class that debuggers and coroutine stack traces show for this
 * frame.
 */
@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {64, 75, 74, 78},
        i = {},
        s = {},
        n = {},
        m = "createConversation",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class CreateConversationContinuation extends ContinuationImpl {
  public Object result;

  // OR-ing Integer.MIN_VALUE touches only the sign bit, so label 3 becomes 0x80000003 and its low
  // bits still read 3.
  public int label;

  public Object userInfo;

  public UserActionProcessorRepository repositoryCaller;

  public Object request;

  public final UserActionProcessorRepository repository;

  public CreateConversationContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.createConversation(null, null, this);
  }
}
