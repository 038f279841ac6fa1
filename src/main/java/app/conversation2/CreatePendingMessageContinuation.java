/*
 * Holds the paused state of the repository's createPendingMessage and resumes it. invokeSuspend
 * passes this frame as the first argument, followed by two nulls. The checked ApiException,
 * ValidationException and StorageException it declares pass straight out of invokeSuspend when the
 * resumed call throws them.
 */
package app.conversation2;

import app.exception.ApiException;
import app.exception.StorageException;
import app.exception.ValidationException;
import app.message.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserActionProcessorRepository.kt",
        l = {539, 540},
        i = {},
        s = {},
        n = {},
        m = "createPendingMessage",
        c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository")
public final class CreatePendingMessageContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final UserActionProcessorRepository repository;

  // Not final, unlike repository, so it can hold a reference stored while the call runs.
  public UserActionProcessorRepository repositoryCaller;

  public Message message;

  public String messageText;

  public CreatePendingMessageContinuation(UserActionProcessorRepository repository, ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) throws ApiException, ValidationException, StorageException {
    this.result = result;
    // mark this call as a resumption of the suspended function
    this.label |= Integer.MIN_VALUE;
    return this.repository.createPendingMessage(this, null, null);
  }
}
